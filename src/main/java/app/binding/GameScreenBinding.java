/*
 * Abstract data-binding holder for a large screen layout. It exposes buttons, framed circular
 * images, circular progress views, many image views, linear layouts and MagicTextView labels as
 * public final fields, plus a protected AvatarViewModel slot. A subclass passes all 134 views to
 * the constructor in one fixed positional order, and each is assigned to its field once. The
 * constructor does not set the model; setModel is left abstract for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.config.AvatarViewModel;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.MagicTextView;

public abstract class GameScreenBinding extends ViewDataBinding {
    /**
     * btnGameRule, btnChang and btnHowTo take the button, button2 and button3 arguments in that
     * order, and button4 and button5 take their same-named arguments. The declaration order here
     * differs from argument order, so match fields by name in the constructor, not by position.
     */
    public final Button btnChang;
    public final Button btnGameRule;
    public final Button btnHowTo;
    public final Button button4;
    public final Button button5;
    /**
     * circularImage1 to circularImage3 receive circularImageView, circularImageView2 and
     * circularImageView3. Each arrives right after a FrameLayout (frameLayout2, 4, 6) and right
     * before a MagicTextView (text1, text3, text5).
     */
    public final CircularImageView circularImage1;
    public final CircularImageView circularImage2;
    public final CircularImageView circularImage3;
    /**
     * frameLayout to frameLayout6 map one-to-one to the same-named FrameLayout arguments;
     * frameLayout is the first argument after the three base arguments.
     */
    public final FrameLayout frameLayout;
    public final FrameLayout frameLayout2;
    public final FrameLayout frameLayout3;
    public final FrameLayout frameLayout4;
    public final FrameLayout frameLayout5;
    public final FrameLayout frameLayout6;
    /**
     * image is fed by imageView, the first ImageView argument. From then on the suffix shifts by
     * two, so imageN receives imageView(N+2): image0 comes from imageView2 and image85 from
     * imageView87.
     */
    public final ImageView image;
    public final ImageView image0;
    public final ImageView image1;
    /**
     * The image fields are listed in string order of their names, so image10 to image19 come
     * before image2; numeric order holds only in the constructor.
     */
    public final ImageView image10;
    public final ImageView image11;
    public final ImageView image12;
    public final ImageView image13;
    public final ImageView image14;
    public final ImageView image15;
    public final ImageView image16;
    public final ImageView image17;
    public final ImageView image18;
    public final ImageView image19;
    public final ImageView image2;
    public final ImageView image20;
    public final ImageView image21;
    public final ImageView image22;
    public final ImageView image23;
    public final ImageView image24;
    public final ImageView image25;
    public final ImageView image26;
    public final ImageView image27;
    public final ImageView image28;
    public final ImageView image29;
    public final ImageView image3;
    public final ImageView image30;
    public final ImageView image31;
    public final ImageView image32;
    public final ImageView image33;
    public final ImageView image34;
    public final ImageView image35;
    public final ImageView image36;
    public final ImageView image37;
    public final ImageView image38;
    public final ImageView image39;
    public final ImageView image4;
    public final ImageView image40;
    public final ImageView image41;
    public final ImageView image42;
    public final ImageView image43;
    public final ImageView image44;
    public final ImageView image45;
    public final ImageView image46;
    public final ImageView image47;
    public final ImageView image48;
    public final ImageView image49;
    public final ImageView image5;
    public final ImageView image50;
    public final ImageView image51;
    public final ImageView image52;
    public final ImageView image53;
    public final ImageView image54;
    public final ImageView image55;
    public final ImageView image56;
    public final ImageView image57;
    public final ImageView image58;
    public final ImageView image59;
    public final ImageView image6;
    public final ImageView image60;
    public final ImageView image61;
    public final ImageView image62;
    public final ImageView image63;
    public final ImageView image64;
    public final ImageView image65;
    public final ImageView image66;
    public final ImageView image67;
    public final ImageView image68;
    public final ImageView image69;
    public final ImageView image7;
    public final ImageView image70;
    public final ImageView image71;
    public final ImageView image72;
    public final ImageView image73;
    public final ImageView image74;
    public final ImageView image75;
    public final ImageView image76;
    public final ImageView image77;
    public final ImageView image78;
    public final ImageView image79;
    public final ImageView image8;
    public final ImageView image80;
    public final ImageView image81;
    public final ImageView image82;
    public final ImageView image83;
    public final ImageView image84;
    public final ImageView image85;
    public final ImageView image9;
    /**
     * layoutN receives linearLayoutN, with layout1 taken from the unnumbered linearLayout
     * argument. As with the images, this list is in string order, so layout10 to layout19 precede
     * layout2.
     */
    public final LinearLayout layout1;
    public final LinearLayout layout10;
    public final LinearLayout layout11;
    public final LinearLayout layout12;
    public final LinearLayout layout13;
    public final LinearLayout layout14;
    public final LinearLayout layout15;
    public final LinearLayout layout16;
    public final LinearLayout layout17;
    public final LinearLayout layout18;
    public final LinearLayout layout19;
    public final LinearLayout layout2;
    public final LinearLayout layout20;
    public final LinearLayout layout21;
    public final LinearLayout layout22;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    public final LinearLayout layout5;
    public final LinearLayout layout6;
    public final LinearLayout layout7;
    public final LinearLayout layout8;
    public final LinearLayout layout9;
    /**
     * Fed by the unnumbered magicTextView, which sits between imageView7 (image5) and imageView8
     * (image6) in the argument list.
     */
    public final MagicTextView mTvPayRepair;
    /**
     * msg and title take the last two MagicTextView arguments, magicTextView7 and magicTextView8,
     * which come just before the final two images, image84 and image85.
     */
    public final MagicTextView msg;
    /**
     * textN does not receive magicTextViewN; the suffix shifts by one, so text1 comes from
     * magicTextView2 and text5 from magicTextView6.
     */
    public final MagicTextView text1;
    public final MagicTextView text2;
    public final MagicTextView text3;
    public final MagicTextView text4;
    public final MagicTextView text5;
    public final MagicTextView title;
    /**
     * Protected and never assigned by the constructor, so it stays null until subclass code
     * assigns it.
     */
    protected AvatarViewModel mv;
    /**
     * p1 receives the unnumbered circularProgress argument, while p2 and p3 receive
     * circularProgress2 and circularProgress3.
     */
    public final CircularProgress p1;
    public final CircularProgress p2;
    public final CircularProgress p3;

    /**
     * Assigns each argument to one field and does nothing else. Callers must pass the 134 views in
     * exactly this order: many arguments share a type, so swapping two ImageViews or two
     * LinearLayouts still compiles but binds the wrong view. The runs starting at linearLayout6
     * and at linearLayout14 share one type sequence: four LinearLayouts, an ImageView, two
     * LinearLayouts, eleven ImageViews, then LinearLayout, FrameLayout, CircularImageView,
     * MagicTextView, LinearLayout, six ImageViews, a CircularProgress and three ImageViews.
     */
    protected GameScreenBinding(Object obj, View view, int i, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, MagicTextView magicTextView, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView14, LinearLayout linearLayout4, ImageView imageView15, ImageView imageView16, ImageView imageView17, ImageView imageView18, ImageView imageView19, LinearLayout linearLayout5, FrameLayout frameLayout2, CircularImageView circularImageView, MagicTextView magicTextView2, CircularProgress circularProgress, ImageView imageView20, ImageView imageView21, MagicTextView magicTextView3, ImageView imageView22, FrameLayout frameLayout3, ImageView imageView23, ImageView imageView24, ImageView imageView25, ImageView imageView26, ImageView imageView27, ImageView imageView28, ImageView imageView29, ImageView imageView30, ImageView imageView31, ImageView imageView32, Button button, Button button2, Button button3, ImageView imageView33, ImageView imageView34, ImageView imageView35, ImageView imageView36, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, ImageView imageView37, LinearLayout linearLayout10, LinearLayout linearLayout11, ImageView imageView38, ImageView imageView39, ImageView imageView40, ImageView imageView41, ImageView imageView42, ImageView imageView43, ImageView imageView44, ImageView imageView45, ImageView imageView46, ImageView imageView47, ImageView imageView48, LinearLayout linearLayout12, FrameLayout frameLayout4, CircularImageView circularImageView2, MagicTextView magicTextView4, LinearLayout linearLayout13, ImageView imageView49, ImageView imageView50, ImageView imageView51, ImageView imageView52, ImageView imageView53, ImageView imageView54, CircularProgress circularProgress2, ImageView imageView55, ImageView imageView56, ImageView imageView57, FrameLayout frameLayout5, MagicTextView magicTextView5, Button button4, ImageView imageView58, ImageView imageView59, ImageView imageView60, ImageView imageView61, ImageView imageView62, LinearLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16, LinearLayout linearLayout17, ImageView imageView63, LinearLayout linearLayout18, LinearLayout linearLayout19, ImageView imageView64, ImageView imageView65, ImageView imageView66, ImageView imageView67, ImageView imageView68, ImageView imageView69, ImageView imageView70, ImageView imageView71, ImageView imageView72, ImageView imageView73, ImageView imageView74, LinearLayout linearLayout20, FrameLayout frameLayout6, CircularImageView circularImageView3, MagicTextView magicTextView6, LinearLayout linearLayout21, ImageView imageView75, ImageView imageView76, ImageView imageView77, ImageView imageView78, ImageView imageView79, ImageView imageView80, CircularProgress circularProgress3, ImageView imageView81, ImageView imageView82, ImageView imageView83, Button button5, ImageView imageView84, ImageView imageView85, LinearLayout linearLayout22, MagicTextView magicTextView7, MagicTextView magicTextView8, ImageView imageView86, ImageView imageView87) {
        // obj, view and i go straight to ViewDataBinding as the binding component, root view and
        // local field count, before any field here is set.
        super(obj, view, i);
        this.frameLayout = frameLayout;
        this.image = imageView;
        this.image0 = imageView2;
        this.image1 = imageView3;
        this.image2 = imageView4;
        this.image3 = imageView5;
        this.image4 = imageView6;
        this.image5 = imageView7;
        // Assigned between image5 and image6 because that is where its argument sits in the list.
        this.mTvPayRepair = magicTextView;
        this.image6 = imageView8;
        this.image7 = imageView9;
        this.image8 = imageView10;
        this.image9 = imageView11;
        this.image10 = imageView12;
        this.image11 = imageView13;
        // layout1 to layout3 come from a consecutive run of three LinearLayout arguments.
        this.layout1 = linearLayout;
        this.layout2 = linearLayout2;
        this.layout3 = linearLayout3;
        this.image12 = imageView14;
        this.layout4 = linearLayout4;
        this.image13 = imageView15;
        this.image14 = imageView16;
        this.image15 = imageView17;
        this.image16 = imageView18;
        this.image17 = imageView19;
        this.layout5 = linearLayout5;
        this.frameLayout2 = frameLayout2;
        // First framed group: frameLayout2, circularImage1, text1 and p1 arrive as consecutive
        // arguments.
        this.circularImage1 = circularImageView;
        this.text1 = magicTextView2;
        this.p1 = circularProgress;
        this.image18 = imageView20;
        this.image19 = imageView21;
        this.text2 = magicTextView3;
        this.image20 = imageView22;
        this.frameLayout3 = frameLayout3;
        this.image21 = imageView23;
        this.image22 = imageView24;
        this.image23 = imageView25;
        this.image24 = imageView26;
        this.image25 = imageView27;
        this.image26 = imageView28;
        this.image27 = imageView29;
        this.image28 = imageView30;
        this.image29 = imageView31;
        this.image30 = imageView32;
        // The three named buttons arrive together after image30 and before image31 to image34.
        this.btnGameRule = button;
        this.btnChang = button2;
        this.btnHowTo = button3;
        this.image31 = imageView33;
        this.image32 = imageView34;
        this.image33 = imageView35;
        this.image34 = imageView36;
        // Start of the first repeated block. The matching block starts at layout14, with layout
        // numbers 8 higher and image numbers 26 higher; for example image35 here pairs with
        // image61 there.
        this.layout6 = linearLayout6;
        this.layout7 = linearLayout7;
        this.layout8 = linearLayout8;
        this.layout9 = linearLayout9;
        this.image35 = imageView37;
        this.layout10 = linearLayout10;
        this.layout11 = linearLayout11;
        this.image36 = imageView38;
        this.image37 = imageView39;
        this.image38 = imageView40;
        this.image39 = imageView41;
        this.image40 = imageView42;
        this.image41 = imageView43;
        this.image42 = imageView44;
        this.image43 = imageView45;
        this.image44 = imageView46;
        this.image45 = imageView47;
        this.image46 = imageView48;
        this.layout12 = linearLayout12;
        // frameLayout4, circularImage2 and text3 mirror frameLayout6, circularImage3 and text5 in
        // the second block.
        this.frameLayout4 = frameLayout4;
        this.circularImage2 = circularImageView2;
        this.text3 = magicTextView4;
        this.layout13 = linearLayout13;
        this.image47 = imageView49;
        this.image48 = imageView50;
        this.image49 = imageView51;
        this.image50 = imageView52;
        this.image51 = imageView53;
        this.image52 = imageView54;
        // p2 follows image52 just as p3 follows image78; 52 + 26 = 78 keeps the two blocks
        // parallel.
        this.p2 = circularProgress2;
        this.image53 = imageView55;
        this.image54 = imageView56;
        this.image55 = imageView57;
        // frameLayout5, text4 and button4 sit between the two repeated blocks, after image55.
        this.frameLayout5 = frameLayout5;
        this.text4 = magicTextView5;
        this.button4 = button4;
        this.image56 = imageView58;
        this.image57 = imageView59;
        this.image58 = imageView60;
        this.image59 = imageView61;
        this.image60 = imageView62;
        this.layout14 = linearLayout14;
        this.layout15 = linearLayout15;
        this.layout16 = linearLayout16;
        this.layout17 = linearLayout17;
        this.image61 = imageView63;
        this.layout18 = linearLayout18;
        this.layout19 = linearLayout19;
        this.image62 = imageView64;
        this.image63 = imageView65;
        this.image64 = imageView66;
        this.image65 = imageView67;
        this.image66 = imageView68;
        this.image67 = imageView69;
        this.image68 = imageView70;
        this.image69 = imageView71;
        this.image70 = imageView72;
        this.image71 = imageView73;
        this.image72 = imageView74;
        this.layout20 = linearLayout20;
        // frameLayout6 matches frameLayout4 in the first block, and layout20 and layout21 around
        // it match layout12 and layout13.
        this.frameLayout6 = frameLayout6;
        this.circularImage3 = circularImageView3;
        this.text5 = magicTextView6;
        this.layout21 = linearLayout21;
        this.image73 = imageView75;
        this.image74 = imageView76;
        this.image75 = imageView77;
        this.image76 = imageView78;
        this.image77 = imageView79;
        this.image78 = imageView80;
        this.p3 = circularProgress3;
        this.image79 = imageView81;
        this.image80 = imageView82;
        this.image81 = imageView83;
        // After the second block's last image, image81, comes the closing run: button5, image82,
        // image83, layout22, msg, title, image84 and image85.
        this.button5 = button5;
        this.image82 = imageView84;
        this.image83 = imageView85;
        this.layout22 = linearLayout22;
        this.msg = magicTextView7;
        this.title = magicTextView8;
        this.image84 = imageView86;
        // The final argument, imageView87, gives 85 + 2 = 87, so the image suffix shift holds to
        // the end.
        this.image85 = imageView87;
    }

    /**
     * Abstract here, so each subclass defines what supplying an AvatarViewModel does; the
     * constructor never calls it.
     */
    public abstract void setModel(AvatarViewModel avatarViewModel);
}
