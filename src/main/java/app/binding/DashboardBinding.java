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
 * that setProfile and setClickHandler are declared to fill.
 */
public abstract class DashboardBinding extends ViewDataBinding {

    // variables
    protected AvatarViewModel mProfile;
    /**
     * Stays null until setClickHandler supplies a handler.
     */
    protected Dashboard.DashboardClickHandler mHandler;

    // views
    public final ImageView bannerImage;
    public final MagicTextView balanceText;
    public final ImageView bgImage;
    public final MagicTextView bonusText;
    public final ImageView iconImage;
    public final ImageView imageBackground;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ConstraintLayout cnsDashboardscreen;
    public final ImageView imageFive;
    public final ImageView leftFrameImage;
    public final FrameLayout contentFrame;
    public final ImageView imageSix;
    public final ImageView imageSeven;
    public final ImageView imageEight;
    public final ImageView imageNine;
    public final ImageView imageTen;
    public final ImageView optionImage;
    public final CircularImageView profileImage;
    public final ImageView rightFrameImage;
    public final ImageView imageEleven;
    public final ImageView imageTwelve;
    public final ImageView imageThirteen;
    public final ImageView imageFourteen;
    public final ImageView imageFifteen;
    public final ImageView imageSixteen;
    public final MagicTextView coinsText;
    public final MagicTextView footerText;
    public final MagicTextView subtitleText;
    public final MagicTextView titleText;
    public final MagicTextView labelOne;
    public final MagicTextView labelTwo;
    public final MagicTextView labelThree;
    public final ImageView imageSeventeen;
    public final MagicTextView labelFour;

    /**
     * Views are stored one to one in this parameter order. Many share a type, so a swapped
     * argument still compiles but binds the wrong view.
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
        // _localFieldCount tells the base class how many observable variables this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.balanceText = balanceText;
        this.bgImage = bgImage;
        this.bonusText = bonusText;
        this.iconImage = iconImage;
        this.imageBackground = imageBackground;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.cnsDashboardscreen = cnsDashboardscreen;
        this.imageFive = imageFive;
        this.leftFrameImage = leftFrameImage;
        this.contentFrame = contentFrame;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.imageNine = imageNine;
        this.imageTen = imageTen;
        this.optionImage = optionImage;
        this.profileImage = profileImage;
        this.rightFrameImage = rightFrameImage;
        this.imageEleven = imageEleven;
        this.imageTwelve = imageTwelve;
        this.imageThirteen = imageThirteen;
        this.imageFourteen = imageFourteen;
        this.imageFifteen = imageFifteen;
        this.imageSixteen = imageSixteen;
        this.coinsText = coinsText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.imageSeventeen = imageSeventeen;
        this.labelFour = labelFour;
    }

    public abstract void setClickHandler(Dashboard.DashboardClickHandler handler);

    public abstract void setProfile(AvatarViewModel profile);
}
