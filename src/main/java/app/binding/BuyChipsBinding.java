/*
 * Declares the views of a chip-store layout as public final fields, along with a profile model and
 * a back-click handler that the subclass setters fill. The constructor receives the views in a
 * fixed order and only stores them. Several parameters land in fields with different names, so a
 * subclass must pass its views in exactly this parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.config.AvatarViewModel;

import com.welritia.tonkoffline.Buy_Chips;

import utils.MagicTextView;

/**
 * Subclasses supply setClickHandler, setProfile and all binding logic. This class keeps no dirty
 * state of its own.
 */
public abstract class BuyChipsBinding extends ViewDataBinding {

    // views
    public final ImageView upperImage;
    /**
     * firstText through fifthText receive the constructor parameters buttonPack1 through
     * buttonPack5, while buttonPack6 keeps its own name.
     */
    public final MagicTextView firstText;
    public final MagicTextView secondText;
    public final MagicTextView thirdText;
    public final MagicTextView fourthText;
    public final MagicTextView fifthText;
    public final MagicTextView buttonPack6;
    public final ImageView firstContainer;
    public final ImageView framePack1;
    public final ImageView framePack2;
    public final ImageView framePack3;
    public final ImageView framePack4;
    public final ImageView framePack5;
    public final ImageView framePack6;
    public final ImageView imageBigchipsicon1;
    public final ImageView imageBigchipsicon2;
    public final ImageView imageBigchipsicon3;
    public final ImageView imageBigchipsicon4;
    /**
     * Receives the constructor parameter bg. BuyChipsBindingImpl attaches its click listener to
     * this view.
     */
    public final ImageView purchaseButton;
    public final ImageView imageRemovead;
    public final ImageView imageRemoveadlable1;
    public final ImageView imageRestore;
    /**
     * Receives cnsBuychipsscreen, the layout's root view.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView secondContainer;
    public final MagicTextView textChips1;
    public final MagicTextView textChips2;
    public final MagicTextView textChips3;
    public final MagicTextView textChips4;
    public final MagicTextView textRemoveAd;
    public final MagicTextView textRestore;
    public final MagicTextView textTitle;
    public final ImageView upperView;

    // variables
    protected AvatarViewModel mProfile;
    /**
     * Handler for clicks on purchaseButton. It stays null until a setter assigns it.
     */
    protected Buy_Chips.BackClickHandler mHandler;

    /**
     * BuyChipsBindingImpl stores the handler and schedules a rebind that attaches or clears the
     * purchase view's click listener.
     */
    public abstract void setClickHandler(Buy_Chips.BackClickHandler handler);
    public abstract void setProfile(AvatarViewModel profile);

    /**
     * The parameters are positional and mostly of the same types, ImageView or MagicTextView.
     * Swapping two of them still compiles but wires the wrong view into a field.
     */
    protected BuyChipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView UpperImage
        , MagicTextView buttonPack1
        , MagicTextView buttonPack2
        , MagicTextView buttonPack3
        , MagicTextView buttonPack4
        , MagicTextView buttonPack5
        , MagicTextView buttonPack6
        , ImageView firstContainer
        , ImageView framePack1
        , ImageView framePack2
        , ImageView framePack3
        , ImageView framePack4
        , ImageView framePack5
        , ImageView framePack6
        , ImageView imageBigchipsicon1
        , ImageView imageBigchipsicon2
        , ImageView imageBigchipsicon3
        , ImageView imageBigchipsicon4
        , ImageView bg
        , ImageView imageRemovead
        , ImageView imageRemoveadlable1
        , ImageView imageRestore
        , ConstraintLayout cnsBuychipsscreen
        , ImageView secondContainer
        , MagicTextView textChips1
        , MagicTextView textChips2
        , MagicTextView textChips3
        , MagicTextView textChips4
        , MagicTextView textRemoveAd
        , MagicTextView textRestore
        , MagicTextView textTitle
        , ImageView upperView
        ) {
        // _localFieldCount is the number of observable variables the subclass watches;
        // BuyChipsBindingImpl passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter UpperImage, with a capital U, is stored as upperImage.
        this.upperImage = UpperImage;
        this.firstText = buttonPack1;
        this.secondText = buttonPack2;
        this.thirdText = buttonPack3;
        this.fourthText = buttonPack4;
        this.fifthText = buttonPack5;
        this.buttonPack6 = buttonPack6;
        this.firstContainer = firstContainer;
        this.framePack1 = framePack1;
        this.framePack2 = framePack2;
        this.framePack3 = framePack3;
        this.framePack4 = framePack4;
        this.framePack5 = framePack5;
        this.framePack6 = framePack6;
        this.imageBigchipsicon1 = imageBigchipsicon1;
        this.imageBigchipsicon2 = imageBigchipsicon2;
        this.imageBigchipsicon3 = imageBigchipsicon3;
        this.imageBigchipsicon4 = imageBigchipsicon4;
        this.purchaseButton = bg;
        this.imageRemovead = imageRemovead;
        this.imageRemoveadlable1 = imageRemoveadlable1;
        this.imageRestore = imageRestore;
        this.rootLayout = cnsBuychipsscreen;
        this.secondContainer = secondContainer;
        this.textChips1 = textChips1;
        this.textChips2 = textChips2;
        this.textChips3 = textChips3;
        this.textChips4 = textChips4;
        this.textRemoveAd = textRemoveAd;
        this.textRestore = textRestore;
        this.textTitle = textTitle;
        this.upperView = upperView;
    }
}
