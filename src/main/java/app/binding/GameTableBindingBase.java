/*
 * Keeps a fixed set of view references and two model variables on top of ViewDataBinding, so code
 * holding a binding reaches views through its public fields instead of looking them up. A subclass
 * hands in the views once through the constructor and supplies the model and the handler later
 * through the two abstract setters. The base itself never reads either variable.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.welritia.tonkoffline.Activity_Profile;

import app.config.AvatarViewModel;

import utils.CircularImageView;
import utils.MagicTextView;

/**
 * Base for a binding that exposes 26 views as final fields. It also holds two variables, mProfile
 * and mProfilePlayHandler, which subclasses set through the abstract setters.
 */
public abstract class GameTableBindingBase extends ViewDataBinding {
    // views
    public final ImageView topImage;
    /**
     * Each view field is final and assigned exactly once, in the constructor, so a subclass cannot
     * replace a view after construction.
     */
    public final CircularImageView avatarImage;
    public final MagicTextView titleText;
    public final LinearLayoutCompat leftUserContainer;
    public final MagicTextView subtitleText;
    public final ImageButton actionButton;
    public final MagicTextView scoreText;
    public final LinearLayoutCompat rightUserContainer;
    public final MagicTextView rightScoreText;
    public final LinearLayoutCompat bottomContainer;
    public final MagicTextView bottomScoreText;
    public final MagicTextView messageText;
    public final EditText inputField;
    public final ImageView backgroundImage;
    public final View dividerView;
    public final View overlayView;
    public final MagicTextView hintText;
    public final MagicTextView detailText;
    public final MagicTextView timerText;
    public final MagicTextView statusText;
    public final MagicTextView nameText;
    public final ImageView cardImage;
    public final View separatorView;
    public final MagicTextView pointsText;
    public final MagicTextView roundText;
    public final MagicTextView infoText;

    // variables
    protected AvatarViewModel mProfile;
    /**
     * Stays null until a subclass's setProfilePlayHandler stores a value; the base never sets it.
     */
    protected Activity_Profile.ProfileActionHandler mProfilePlayHandler;

    /**
     * Parameter order defines which view lands in which field, so a subclass must pass its views
     * in exactly this sequence, 26 of them after the three binding arguments.
     */
    protected GameTableBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView topImage, CircularImageView avatarImage,
                                   MagicTextView titleText, LinearLayoutCompat leftUserContainer,
                                   MagicTextView subtitleText, ImageButton actionButton,
                                   MagicTextView scoreText, LinearLayoutCompat rightUserContainer,
                                   MagicTextView rightScoreText, LinearLayoutCompat bottomContainer,
                                   MagicTextView bottomScoreText, MagicTextView messageText,
                                   EditText inputField, ImageView backgroundImage, View dividerView,
                                   View overlayView, MagicTextView hintText, MagicTextView detailText,
                                   MagicTextView timerText, MagicTextView statusText,
                                   MagicTextView nameText, ImageView cardImage, View separatorView,
                                   MagicTextView pointsText, MagicTextView roundText,
                                   MagicTextView infoText) {
        // Must come first; _localFieldCount tells ViewDataBinding how many observable fields this
        // binding tracks.
        super(_bindingComponent, _root, _localFieldCount);

        // Each assignment copies one constructor argument into the field of the same name, in
        // parameter order.
        this.topImage = topImage;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.leftUserContainer = leftUserContainer;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.scoreText = scoreText;
        this.rightUserContainer = rightUserContainer;
        this.rightScoreText = rightScoreText;
        this.bottomContainer = bottomContainer;
        this.bottomScoreText = bottomScoreText;
        this.messageText = messageText;
        this.inputField = inputField;
        this.backgroundImage = backgroundImage;
        this.dividerView = dividerView;
        this.overlayView = overlayView;
        this.hintText = hintText;
        this.detailText = detailText;
        this.timerText = timerText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.cardImage = cardImage;
        this.separatorView = separatorView;
        this.pointsText = pointsText;
        this.roundText = roundText;
        this.infoText = infoText;
    }

    /**
     * Only declared here; whether setting a handler triggers a rebind depends entirely on the
     * subclass.
     */
    public abstract void setProfilePlayHandler(Activity_Profile.ProfileActionHandler profileHandler);

    /**
     * Declared only. A subclass that ignores this setter leaves mProfile null.
     */
    public abstract void setProfile(AvatarViewModel gameState);

}
