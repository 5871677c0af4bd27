/*
 * Holds typed references to every view of the three-player results layout, plus the profile model
 * those views display. A concrete subclass calls the protected constructor with the inflated views
 * in one fixed order. The constructor hands the binding component, the root and the observable
 * count to ViewDataBinding, then stores each view in its final field. The subclass implements
 * setItem to keep the AvatarViewModel in item and rebind. Callers reach the views directly through
 * the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.config.AvatarViewModel;

import utils.MagicTextView;

/**
 * Abstract holder for the 3-player results layout's views plus the profile it shows. Unlike
 * DashboardBinding, it declares no click handler, so any click wiring belongs to the subclass.
 */
public abstract class GameWinnerBinding extends ViewDataBinding {
  /**
   * Protected so that subclass bind code can read it. setItem is the only declared way to
   * change it.
   */
  protected AvatarViewModel item;

  /**
   * Every view field is final and set exactly once, in the constructor. A view that is missing
   * from the layout stays null for the life of the binding.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Filled from the second view argument, the one right after the ConstraintLayout.
   */
  public final MagicTextView textView1;

  /**
   * imageView1 through imageView21 take view arguments three to twenty-three, in numeric order.
   */
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final ImageView imageView6;

  public final ImageView imageView7;

  public final ImageView imageView8;

  public final ImageView imageView9;

  public final ImageView imageView10;

  public final ImageView imageView11;

  public final ImageView imageView12;

  public final ImageView imageView13;

  public final ImageView imageView14;

  public final ImageView imageView15;

  public final ImageView imageView16;

  public final ImageView imageView17;

  public final ImageView imageView18;

  public final ImageView imageView19;

  public final ImageView imageView20;

  public final ImageView imageView21;

  /**
   * The three LinearLayouts follow imageView21 in the argument list and come before textView2.
   */
  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final MagicTextView textView2;

  public final MagicTextView textView3;

  public final MagicTextView textView4;

  public final MagicTextView textView5;

  /**
   * imageView22 to imageView26 follow textView5 in the argument list.
   */
  public final ImageView imageView22;

  public final ImageView imageView23;

  public final ImageView imageView24;

  public final ImageView imageView25;

  public final ImageView imageView26;

  public final MagicTextView textView6;

  public final ImageView imageView27;

  /**
   * The three circle-clipping image views from the imported library sit between imageView27 and
   * imageView28 in the argument order.
   */
  public final CircleImageView circleImageView1;

  public final CircleImageView circleImageView2;

  public final CircleImageView circleImageView3;

  /**
   * imageView28 to imageView31 follow circleImageView3 in the argument list.
   */
  public final ImageView imageView28;

  public final ImageView imageView29;

  public final ImageView imageView30;

  public final ImageView imageView31;

  /**
   * textView7 to textView14 arrive as eight consecutive MagicTextView arguments.
   */
  public final MagicTextView textView7;

  public final MagicTextView textView8;

  public final MagicTextView textView9;

  public final MagicTextView textView10;

  public final MagicTextView textView11;

  public final MagicTextView textView12;

  public final MagicTextView textView13;

  public final MagicTextView textView14;

  /**
   * imageView32 to imageView34 follow textView14 and come before the parameter stored in
   * overlayImage.
   */
  public final ImageView imageView32;

  public final ImageView imageView33;

  public final ImageView imageView34;

  /**
   * Filled from the parameter named imageView35, the last ImageView argument.
   */
  public final ImageView overlayImage;

  /**
   * Filled from the parameter named textView15, the constructor's final argument.
   */
  public final MagicTextView footerText;

  /**
   * Views arrive purely by position. Swapping two arguments of the same type still compiles but
   * binds the wrong view, so callers must pass them in exactly this order.
   */
  protected GameWinnerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout constraintLayout, MagicTextView textView1, ImageView imageView1,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
      ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9,
      ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13,
      ImageView imageView14, ImageView imageView15, ImageView imageView16, ImageView imageView17,
      ImageView imageView18, ImageView imageView19, ImageView imageView20, ImageView imageView21,
      LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
      MagicTextView textView2, MagicTextView textView3, MagicTextView textView4,
      MagicTextView textView5, ImageView imageView22, ImageView imageView23,
      ImageView imageView24, ImageView imageView25, ImageView imageView26,
      MagicTextView textView6, ImageView imageView27, CircleImageView circleImageView1,
      CircleImageView circleImageView2, CircleImageView circleImageView3,
      ImageView imageView28, ImageView imageView29, ImageView imageView30,
      ImageView imageView31, MagicTextView textView7, MagicTextView textView8,
      MagicTextView textView9, MagicTextView textView10, MagicTextView textView11,
      MagicTextView textView12, MagicTextView textView13, MagicTextView textView14,
      ImageView imageView32, ImageView imageView33, ImageView imageView34,
      ImageView imageView35, MagicTextView textView15) {
    // _localFieldCount is passed on unchanged. It must cover every observable slot the subclass
    // registers.
    super(_bindingComponent, _root, _localFieldCount);
    // rootLayout takes the ConstraintLayout passed first after the count; nothing here requires it
    // to be the same object as _root.
    this.rootLayout = constraintLayout;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.textView6 = textView6;
    this.imageView27 = imageView27;
    this.circleImageView1 = circleImageView1;
    this.circleImageView2 = circleImageView2;
    this.circleImageView3 = circleImageView3;
    this.imageView28 = imageView28;
    this.imageView29 = imageView29;
    this.imageView30 = imageView30;
    this.imageView31 = imageView31;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.imageView34 = imageView34;
    // Parameter and field names part ways here: the thirty-fifth ImageView parameter lands in
    // overlayImage and textView15 in footerText. Code built against the parameter list must keep
    // these two slots last.
    this.overlayImage = imageView35;
    this.footerText = textView15;
  }

  /**
   * Sets the profile this binding shows. The subclass decides how item is stored, observed and
   * rebound.
   */
  public abstract void setItem(AvatarViewModel item);
}
