/*
 * Declares the views of a dashboard layout as public final fields and stores them from a
 * positional constructor; assigning them is the class's only behavior. Many parameters are stored
 * under other names. For example, bannerImage becomes achievementsButton and balanceText becomes
 * levelText, so a subclass must pass its views in the declared parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.config.AvatarViewModel;

import com.welritia.tonkoffline.Dashboard;

import utils.CircularImageView;
import utils.MagicTextView;

/**
 * Holds the views of the dashboard layout together with the profile and click-handler variables
 * that setViewModel and setHandler are declared to fill.
 */
public abstract class DashboardBinding extends ViewDataBinding {

    // variables
    protected AvatarViewModel mProfile;
    /**
     * Stays null until setHandler supplies a handler.
     */
    protected Dashboard.DashboardClickHandler mHandler;

    // views
    public final ImageView achievementsButton;
    /**
     * Receives the constructor parameter balanceText.
     */
    public final MagicTextView levelText;
    public final ImageView playOnTableButton;
    public final MagicTextView bonusText;
    public final ImageView buttonImageOne;
    public final ImageView feedbackButton;
    public final ImageView howToPlayButton;
    public final ImageView rateButton;
    public final ImageView imageFour;
    /**
     * Receives cnsDashboardscreen, the layout's root view.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView imageFive;
    public final ImageView logoImage;
    /**
     * The only FrameLayout among the fields.
     */
    public final FrameLayout contentFrame;
    public final ImageView optionImageOne;
    public final ImageView optionImageTwo;
    public final ImageView topMenuButton;
    public final ImageView optionImageThree;
    public final ImageView optionImageFive;
    public final ImageView bottomMenuButton;
    /**
     * The only CircularImageView, taken from the profileImage parameter.
     */
    public final CircularImageView avatarImage;
    public final ImageView tablesButton;
    public final ImageView questsButton;
    public final ImageView storeButton;
    public final ImageView settingsButton;
    public final ImageView shareButton;
    public final ImageView iconImageTwo;
    public final ImageView iconImageThree;
    public final MagicTextView rateText;
    public final MagicTextView footerText;
    public final MagicTextView subtitleText;
    public final MagicTextView titleText;
    public final MagicTextView labelOne;
    public final MagicTextView iconText;
    public final MagicTextView buyChipsText;
    public final ImageView actionImage;
    public final MagicTextView statusText;

    /**
     * There are 36 view parameters, most of them ImageView or MagicTextView. Swapping two of them
     * still compiles but wires the wrong view into a field.
     */
    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bannerImage
        , MagicTextView balanceText
        , ImageView bgImage
        , MagicTextView bonusText
        , ImageView iconImage
        , ImageView imageBackground
        , ImageView imageTwo
        , ImageView imageThree
        , ImageView imageFour
        , ConstraintLayout cnsDashboardscreen
        , ImageView imageFive
        , ImageView leftFrameImage
        , FrameLayout contentFrame
        , ImageView imageSix
        , ImageView imageSeven
        , ImageView imageEight
        , ImageView imageNine
        , ImageView imageTen
        , ImageView optionImage
        , CircularImageView profileImage
        , ImageView rightFrameImage
        , ImageView imageEleven
        , ImageView imageTwelve
        , ImageView imageThirteen
        , ImageView imageFourteen
        , ImageView imageFifteen
        , ImageView imageSixteen
        , MagicTextView coinsText
        , MagicTextView footerText
        , MagicTextView subtitleText
        , MagicTextView titleText
        , MagicTextView labelOne
        , MagicTextView labelTwo
        , MagicTextView labelThree
        , ImageView imageSeventeen
        , MagicTextView labelFour
        ) {
        // _localFieldCount is handed unchanged to ViewDataBinding as the number of observed local
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.achievementsButton = bannerImage;
        this.levelText = balanceText;
        this.playOnTableButton = bgImage;
        this.bonusText = bonusText;
        this.buttonImageOne = iconImage;
        this.feedbackButton = imageBackground;
        this.howToPlayButton = imageTwo;
        this.rateButton = imageThree;
        this.imageFour = imageFour;
        this.rootLayout = cnsDashboardscreen;
        this.imageFive = imageFive;
        // leftFrameImage is stored as logoImage, and rightFrameImage further down as tablesButton.
        this.logoImage = leftFrameImage;
        this.contentFrame = contentFrame;
        this.optionImageOne = imageSix;
        this.optionImageTwo = imageSeven;
        this.topMenuButton = imageEight;
        this.optionImageThree = imageNine;
        this.optionImageFive = imageTen;
        this.bottomMenuButton = optionImage;
        this.avatarImage = profileImage;
        this.tablesButton = rightFrameImage;
        this.questsButton = imageEleven;
        this.storeButton = imageTwelve;
        this.settingsButton = imageThirteen;
        this.shareButton = imageFourteen;
        this.iconImageTwo = imageFifteen;
        this.iconImageThree = imageSixteen;
        // The coinsText parameter is stored as rateText.
        this.rateText = coinsText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.iconText = labelTwo;
        this.buyChipsText = labelThree;
        this.actionImage = imageSeventeen;
        this.statusText = labelFour;
    }

    /**
     * This class never assigns mHandler, so a subclass's implementation of this setter must do so.
     */
    public abstract void setHandler(Dashboard.DashboardClickHandler handler);

    /**
     * The parameter is named profile and has the type of mProfile.
     */
    public abstract void setViewModel(AvatarViewModel profile);
}
