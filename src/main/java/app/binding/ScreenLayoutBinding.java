package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.config.AvatarViewModel;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.MagicTextView;

/**
 * Keeps one fixed reference to each view of a single screen layout, plus one view-model slot. Code
 * that uses it reads views straight from these fields rather than looking them up. The class is
 * abstract, so a concrete subclass has to supply setViewModel and any logic that moves view-model
 * data into the views.
 */
public abstract class ScreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * Each layout container gets its own field, like the leaf views do. Code can change a whole
   * group's visibility, padding or children through it without walking the view tree from the
   * root.
   */
  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * This field uses the utils MagicTextView type rather than a platform text class, so callers can
   * call its own methods with no cast. What it draws and which methods it offers are defined in
   * that class, not here.
   */
  @NonNull
  public final MagicTextView textView1;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final FrameLayout frameLayout4;

  /**
   * This field is typed as utils CircularImageView rather than the platform ImageView. Changing it
   * to a plain ImageView would break any caller that uses methods only CircularImageView has.
   */
  @NonNull
  public final CircularImageView circularImageView1;

  @NonNull
  public final MagicTextView textView2;

  /**
   * This field is typed as utils CircularProgress and is separate from the platform ProgressBar
   * field further down. Each field can only be used through the methods of its own type.
   */
  @NonNull
  public final CircularProgress progress1;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final MagicTextView textView3;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final MagicTextView textView4;

  @NonNull
  public final MagicTextView textView5;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final MagicTextView textView6;

  /**
   * The field always refers to the same CheckBox object. The checked state lives in the view
   * itself, so reading or changing it goes through the view, not through this binding.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final FrameLayout frameLayout6;

  /**
   * This is a platform ScrollView. The platform allows a ScrollView only one direct child, so
   * adding more views to it means wrapping them in a single container first.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * The binding holds the Button but attaches no click handling itself. Any listener has to be set
   * on this field by code outside this class.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final MagicTextView textView7;

  @NonNull
  public final ImageView imageView34;

  @NonNull
  public final MagicTextView textView8;

  @NonNull
  public final Button button2;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final Button button3;

  /**
   * frameLayout8 through frameLayout14 are seven FrameLayout fields in a row, and their parameters
   * sit in the same unbroken run. Nothing in the types tells them apart, so the constructor call
   * has to list them in exactly this order.
   */
  @NonNull
  public final FrameLayout frameLayout8;

  @NonNull
  public final FrameLayout frameLayout9;

  @NonNull
  public final FrameLayout frameLayout10;

  @NonNull
  public final FrameLayout frameLayout11;

  @NonNull
  public final FrameLayout frameLayout12;

  @NonNull
  public final FrameLayout frameLayout13;

  @NonNull
  public final FrameLayout frameLayout14;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final FrameLayout frameLayout15;

  @NonNull
  public final ImageView imageView35;

  @NonNull
  public final ImageView imageView36;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final ImageView imageView37;

  @NonNull
  public final ImageView imageView38;

  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final ImageView imageView40;

  @NonNull
  public final ImageView imageView41;

  @NonNull
  public final ImageView imageView42;

  @NonNull
  public final FrameLayout frameLayout16;

  /**
   * imageView43 through imageView54 are twelve ImageView fields in a row. This is the kind of run
   * where two swapped constructor arguments still compile but leave two names pointing at each
   * other's views.
   */
  @NonNull
  public final ImageView imageView43;

  @NonNull
  public final ImageView imageView44;

  @NonNull
  public final ImageView imageView45;

  @NonNull
  public final ImageView imageView46;

  @NonNull
  public final ImageView imageView47;

  @NonNull
  public final ImageView imageView48;

  @NonNull
  public final ImageView imageView49;

  @NonNull
  public final ImageView imageView50;

  @NonNull
  public final ImageView imageView51;

  @NonNull
  public final ImageView imageView52;

  @NonNull
  public final ImageView imageView53;

  @NonNull
  public final ImageView imageView54;

  @NonNull
  public final Button button6;

  @NonNull
  public final MagicTextView textView9;

  @NonNull
  public final FrameLayout frameLayout17;

  @NonNull
  public final ImageView imageView55;

  @NonNull
  public final ImageView imageView56;

  @NonNull
  public final ImageView imageView57;

  @NonNull
  public final ImageView imageView58;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final ImageView imageView59;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final ImageView imageView60;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final ImageView imageView61;

  @NonNull
  public final ImageView imageView62;

  @NonNull
  public final ImageView imageView63;

  @NonNull
  public final ImageView imageView64;

  @NonNull
  public final ImageView imageView65;

  @NonNull
  public final ImageView imageView66;

  @NonNull
  public final ImageView imageView67;

  @NonNull
  public final ImageView imageView68;

  @NonNull
  public final ImageView imageView69;

  @NonNull
  public final ImageView imageView70;

  @NonNull
  public final ImageView imageView71;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final FrameLayout frameLayout18;

  @NonNull
  public final CircularImageView circularImageView2;

  @NonNull
  public final MagicTextView textView10;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final ImageView imageView72;

  @NonNull
  public final ImageView imageView73;

  @NonNull
  public final ImageView imageView74;

  @NonNull
  public final ImageView imageView75;

  @NonNull
  public final ImageView imageView76;

  @NonNull
  public final ImageView imageView77;

  @NonNull
  public final CircularProgress progress2;

  @NonNull
  public final ImageView imageView78;

  @NonNull
  public final ImageView imageView79;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final LinearLayout linearLayout21;

  @NonNull
  public final MagicTextView textView11;

  @NonNull
  public final FrameLayout frameLayout19;

  @NonNull
  public final MagicTextView textView12;

  @NonNull
  public final ImageView imageView80;

  @NonNull
  public final Button button7;

  @NonNull
  public final ImageView imageView81;

  @NonNull
  public final MagicTextView textView13;

  @NonNull
  public final ImageView imageView82;

  @NonNull
  public final ImageView imageView83;

  @NonNull
  public final FrameLayout frameLayout20;

  @NonNull
  public final MagicTextView textView14;

  @NonNull
  public final LinearLayout linearLayout22;

  /**
   * This is the standard platform ProgressBar, unlike the progress1, progress2 and progress3
   * fields, which use utils CircularProgress. Its value and range are set through the ProgressBar
   * API.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ImageView imageView84;

  @NonNull
  public final ImageView imageView85;

  @NonNull
  public final ImageView imageView86;

  @NonNull
  public final ImageView imageView87;

  @NonNull
  public final ImageView imageView88;

  @NonNull
  public final ImageView imageView89;

  @NonNull
  public final ImageView imageView90;

  @NonNull
  public final LinearLayout linearLayout23;

  @NonNull
  public final LinearLayout linearLayout24;

  @NonNull
  public final LinearLayout linearLayout25;

  @NonNull
  public final LinearLayout linearLayout26;

  @NonNull
  public final ImageView imageView91;

  @NonNull
  public final LinearLayout linearLayout27;

  @NonNull
  public final ImageView imageView92;

  @NonNull
  public final LinearLayout linearLayout28;

  /**
   * imageView93 through imageView103 are eleven ImageView fields in a row. Their constructor
   * parameters follow the same order and have no type difference to catch a misplaced argument.
   */
  @NonNull
  public final ImageView imageView93;

  @NonNull
  public final ImageView imageView94;

  @NonNull
  public final ImageView imageView95;

  @NonNull
  public final ImageView imageView96;

  @NonNull
  public final ImageView imageView97;

  @NonNull
  public final ImageView imageView98;

  @NonNull
  public final ImageView imageView99;

  @NonNull
  public final ImageView imageView100;

  @NonNull
  public final ImageView imageView101;

  @NonNull
  public final ImageView imageView102;

  @NonNull
  public final ImageView imageView103;

  @NonNull
  public final LinearLayout linearLayout29;

  @NonNull
  public final FrameLayout frameLayout21;

  @NonNull
  public final CircularImageView circularImageView3;

  @NonNull
  public final MagicTextView textView15;

  @NonNull
  public final LinearLayout linearLayout30;

  @NonNull
  public final ImageView imageView104;

  @NonNull
  public final ImageView imageView105;

  @NonNull
  public final ImageView imageView106;

  @NonNull
  public final ImageView imageView107;

  @NonNull
  public final ImageView imageView108;

  @NonNull
  public final ImageView imageView109;

  @NonNull
  public final CircularProgress progress3;

  @NonNull
  public final ImageView imageView110;

  @NonNull
  public final ImageView imageView111;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final MagicTextView textView16;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final FrameLayout frameLayout22;

  @NonNull
  public final ImageView imageView112;

  @NonNull
  public final Button button10;

  @NonNull
  public final MagicTextView textView17;

  @NonNull
  public final MagicTextView textView18;

  @NonNull
  public final Button button11;

  @NonNull
  public final MagicTextView textView19;

  @NonNull
  public final MagicTextView textView20;

  @NonNull
  public final MagicTextView textView21;

  @NonNull
  public final FrameLayout frameLayout23;

  @NonNull
  public final LinearLayout linearLayout31;

  @NonNull
  public final LinearLayout linearLayout32;

  @NonNull
  public final LinearLayout linearLayout33;

  @NonNull
  public final ImageView imageView113;

  /**
   * textView22 through textView28 are seven MagicTextView fields in a row. As with the other runs,
   * only their position in the argument list decides which view each name gets.
   */
  @NonNull
  public final MagicTextView textView22;

  @NonNull
  public final MagicTextView textView23;

  @NonNull
  public final MagicTextView textView24;

  @NonNull
  public final MagicTextView textView25;

  @NonNull
  public final MagicTextView textView26;

  @NonNull
  public final MagicTextView textView27;

  @NonNull
  public final MagicTextView textView28;

  @NonNull
  public final Button button12;

  @NonNull
  public final ImageView imageView114;

  @NonNull
  public final MagicTextView textView29;

  @NonNull
  public final FrameLayout frameLayout24;

  @NonNull
  public final ImageView imageView115;

  @NonNull
  public final ImageView imageView116;

  @NonNull
  public final LinearLayout linearLayout34;

  /**
   * textView30 through textView45 are sixteen MagicTextView fields in a row. This is the longest
   * run of one type among the fields, so argument order matters most here.
   */
  @NonNull
  public final MagicTextView textView30;

  @NonNull
  public final MagicTextView textView31;

  @NonNull
  public final MagicTextView textView32;

  @NonNull
  public final MagicTextView textView33;

  @NonNull
  public final MagicTextView textView34;

  @NonNull
  public final MagicTextView textView35;

  @NonNull
  public final MagicTextView textView36;

  @NonNull
  public final MagicTextView textView37;

  @NonNull
  public final MagicTextView textView38;

  @NonNull
  public final MagicTextView textView39;

  @NonNull
  public final MagicTextView textView40;

  @NonNull
  public final MagicTextView textView41;

  @NonNull
  public final MagicTextView textView42;

  @NonNull
  public final MagicTextView textView43;

  @NonNull
  public final MagicTextView textView44;

  @NonNull
  public final MagicTextView textView45;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final FrameLayout frameLayout25;

  @NonNull
  public final MagicTextView textView46;

  @NonNull
  public final ImageView imageView117;

  @NonNull
  public final ImageView imageView118;

  @NonNull
  public final ImageView imageView119;

  @NonNull
  public final ImageView imageView120;

  /**
   * Unlike the view fields, this one is not final and not set in the constructor, so it holds
   * Java's default null until something assigns it. Being protected, it can be written from
   * subclasses and from code in the same package. setViewModel is the public method declared for
   * it.
   */
  protected AvatarViewModel viewModel;

  /**
   * Being protected, this constructor is only called by a subclass or by code in the same package.
   * Arguments are matched to fields purely by position, and the parameters follow the field
   * declarations in order. Adding, removing or reordering a view means changing the field, the
   * parameter and the assignment together, then updating every caller's argument list. Otherwise
   * views land under the wrong names, or the call no longer compiles.
   */
  protected ScreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout1, ImageView imageView1, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, ImageView imageView5, ImageView imageView6, FrameLayout frameLayout2,
      LinearLayout linearLayout1, MagicTextView textView1, FrameLayout frameLayout3,
      ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10,
      LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
      ImageView imageView11, LinearLayout linearLayout5, ImageView imageView12,
      ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView16,
      ImageView imageView17, LinearLayout linearLayout6, FrameLayout frameLayout4,
      CircularImageView circularImageView1, MagicTextView textView2, CircularProgress progress1,
      ImageView imageView18, ImageView imageView19, ImageView imageView20, ImageView imageView21,
      MagicTextView textView3, ImageView imageView22, FrameLayout frameLayout5,
      ImageView imageView23, ImageView imageView24, ImageView imageView25, ImageView imageView26,
      ImageView imageView27, ImageView imageView28, ImageView imageView29, ImageView imageView30,
      ImageView imageView31, ImageView imageView32, MagicTextView textView4, MagicTextView textView5,
      ImageView imageView33, MagicTextView textView6, CheckBox checkBox1, FrameLayout frameLayout6,
      ScrollView scrollView1, Button button1, MagicTextView textView7, ImageView imageView34,
      MagicTextView textView8, Button button2, CheckBox checkBox2, FrameLayout frameLayout7,
      Button button3, FrameLayout frameLayout8, FrameLayout frameLayout9, FrameLayout frameLayout10,
      FrameLayout frameLayout11, FrameLayout frameLayout12, FrameLayout frameLayout13,
      FrameLayout frameLayout14, LinearLayout linearLayout7, FrameLayout frameLayout15,
      ImageView imageView35, ImageView imageView36, Button button4, Button button5,
      ImageView imageView37, ImageView imageView38, ImageView imageView39, ImageView imageView40,
      ImageView imageView41, ImageView imageView42, FrameLayout frameLayout16,
      ImageView imageView43, ImageView imageView44, ImageView imageView45, ImageView imageView46,
      ImageView imageView47, ImageView imageView48, ImageView imageView49, ImageView imageView50,
      ImageView imageView51, ImageView imageView52, ImageView imageView53, ImageView imageView54,
      Button button6, MagicTextView textView9, FrameLayout frameLayout17, ImageView imageView55,
      ImageView imageView56, ImageView imageView57, ImageView imageView58, LinearLayout linearLayout8,
      LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11,
      ImageView imageView59, LinearLayout linearLayout12, ImageView imageView60,
      LinearLayout linearLayout13, ImageView imageView61, ImageView imageView62,
      ImageView imageView63, ImageView imageView64, ImageView imageView65, ImageView imageView66,
      ImageView imageView67, ImageView imageView68, ImageView imageView69, ImageView imageView70,
      ImageView imageView71, LinearLayout linearLayout14, FrameLayout frameLayout18,
      CircularImageView circularImageView2, MagicTextView textView10, LinearLayout linearLayout15,
      ImageView imageView72, ImageView imageView73, ImageView imageView74, ImageView imageView75,
      ImageView imageView76, ImageView imageView77, CircularProgress progress2,
      ImageView imageView78, ImageView imageView79, LinearLayout linearLayout16,
      LinearLayout linearLayout17, LinearLayout linearLayout18, LinearLayout linearLayout19,
      LinearLayout linearLayout20, LinearLayout linearLayout21, MagicTextView textView11,
      FrameLayout frameLayout19, MagicTextView textView12, ImageView imageView80, Button button7,
      ImageView imageView81, MagicTextView textView13, ImageView imageView82, ImageView imageView83,
      FrameLayout frameLayout20, MagicTextView textView14, LinearLayout linearLayout22,
      ProgressBar progressBar1, ImageView imageView84, ImageView imageView85, ImageView imageView86,
      ImageView imageView87, ImageView imageView88, ImageView imageView89, ImageView imageView90,
      LinearLayout linearLayout23, LinearLayout linearLayout24, LinearLayout linearLayout25,
      LinearLayout linearLayout26, ImageView imageView91, LinearLayout linearLayout27,
      ImageView imageView92, LinearLayout linearLayout28, ImageView imageView93,
      ImageView imageView94, ImageView imageView95, ImageView imageView96, ImageView imageView97,
      ImageView imageView98, ImageView imageView99, ImageView imageView100, ImageView imageView101,
      ImageView imageView102, ImageView imageView103, LinearLayout linearLayout29,
      FrameLayout frameLayout21, CircularImageView circularImageView3, MagicTextView textView15,
      LinearLayout linearLayout30, ImageView imageView104, ImageView imageView105,
      ImageView imageView106, ImageView imageView107, ImageView imageView108, ImageView imageView109,
      CircularProgress progress3, ImageView imageView110, ImageView imageView111, Button button8,
      Button button9, MagicTextView textView16, CheckBox checkBox3, CheckBox checkBox4,
      FrameLayout frameLayout22, ImageView imageView112, Button button10, MagicTextView textView17,
      MagicTextView textView18, Button button11, MagicTextView textView19, MagicTextView textView20,
      MagicTextView textView21, FrameLayout frameLayout23, LinearLayout linearLayout31,
      LinearLayout linearLayout32, LinearLayout linearLayout33, ImageView imageView113,
      MagicTextView textView22, MagicTextView textView23, MagicTextView textView24,
      MagicTextView textView25, MagicTextView textView26, MagicTextView textView27,
      MagicTextView textView28, Button button12, ImageView imageView114, MagicTextView textView29,
      FrameLayout frameLayout24, ImageView imageView115, ImageView imageView116,
      LinearLayout linearLayout34, MagicTextView textView30, MagicTextView textView31,
      MagicTextView textView32, MagicTextView textView33, MagicTextView textView34,
      MagicTextView textView35, MagicTextView textView36, MagicTextView textView37,
      MagicTextView textView38, MagicTextView textView39, MagicTextView textView40,
      MagicTextView textView41, MagicTextView textView42, MagicTextView textView43,
      MagicTextView textView44, MagicTextView textView45, CheckBox checkBox5, CheckBox checkBox6,
      FrameLayout frameLayout25, MagicTextView textView46, ImageView imageView117,
      ImageView imageView118, ImageView imageView119, ImageView imageView120) {
    // Java requires the superclass constructor to run first, before any field here is assigned. It
    // passes the binding component, the root view and the local field count on to ViewDataBinding.
    // The base class uses the root as the binding's root view and the count to size its tracking
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one parameter into the field with the same name. Because every view
    // field is final, each must be assigned exactly once on this single constructor path. Leaving
    // one out, or assigning one twice, fails to compile.
    this.frameLayout1 = frameLayout1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.frameLayout2 = frameLayout2;
    this.linearLayout1 = linearLayout1;
    this.textView1 = textView1;
    this.frameLayout3 = frameLayout3;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.imageView11 = imageView11;
    this.linearLayout5 = linearLayout5;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.linearLayout6 = linearLayout6;
    this.frameLayout4 = frameLayout4;
    this.circularImageView1 = circularImageView1;
    this.textView2 = textView2;
    this.progress1 = progress1;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.textView3 = textView3;
    this.imageView22 = imageView22;
    this.frameLayout5 = frameLayout5;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.imageView27 = imageView27;
    this.imageView28 = imageView28;
    this.imageView29 = imageView29;
    this.imageView30 = imageView30;
    this.imageView31 = imageView31;
    this.imageView32 = imageView32;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.imageView33 = imageView33;
    this.textView6 = textView6;
    this.checkBox1 = checkBox1;
    this.frameLayout6 = frameLayout6;
    this.scrollView1 = scrollView1;
    this.button1 = button1;
    this.textView7 = textView7;
    this.imageView34 = imageView34;
    this.textView8 = textView8;
    this.button2 = button2;
    this.checkBox2 = checkBox2;
    this.frameLayout7 = frameLayout7;
    this.button3 = button3;
    this.frameLayout8 = frameLayout8;
    this.frameLayout9 = frameLayout9;
    this.frameLayout10 = frameLayout10;
    this.frameLayout11 = frameLayout11;
    this.frameLayout12 = frameLayout12;
    this.frameLayout13 = frameLayout13;
    this.frameLayout14 = frameLayout14;
    this.linearLayout7 = linearLayout7;
    this.frameLayout15 = frameLayout15;
    this.imageView35 = imageView35;
    this.imageView36 = imageView36;
    this.button4 = button4;
    this.button5 = button5;
    this.imageView37 = imageView37;
    this.imageView38 = imageView38;
    this.imageView39 = imageView39;
    this.imageView40 = imageView40;
    this.imageView41 = imageView41;
    this.imageView42 = imageView42;
    this.frameLayout16 = frameLayout16;
    this.imageView43 = imageView43;
    this.imageView44 = imageView44;
    this.imageView45 = imageView45;
    this.imageView46 = imageView46;
    this.imageView47 = imageView47;
    this.imageView48 = imageView48;
    this.imageView49 = imageView49;
    this.imageView50 = imageView50;
    this.imageView51 = imageView51;
    this.imageView52 = imageView52;
    this.imageView53 = imageView53;
    this.imageView54 = imageView54;
    // The assignments follow the parameter order. The order has no runtime effect, since each
    // field is independent, but keeping them aligned makes a missing or duplicated assignment easy
    // to spot against the parameter list.
    this.button6 = button6;
    this.textView9 = textView9;
    this.frameLayout17 = frameLayout17;
    this.imageView55 = imageView55;
    this.imageView56 = imageView56;
    this.imageView57 = imageView57;
    this.imageView58 = imageView58;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.imageView59 = imageView59;
    this.linearLayout12 = linearLayout12;
    this.imageView60 = imageView60;
    this.linearLayout13 = linearLayout13;
    this.imageView61 = imageView61;
    this.imageView62 = imageView62;
    this.imageView63 = imageView63;
    this.imageView64 = imageView64;
    this.imageView65 = imageView65;
    this.imageView66 = imageView66;
    this.imageView67 = imageView67;
    this.imageView68 = imageView68;
    this.imageView69 = imageView69;
    this.imageView70 = imageView70;
    this.imageView71 = imageView71;
    this.linearLayout14 = linearLayout14;
    this.frameLayout18 = frameLayout18;
    this.circularImageView2 = circularImageView2;
    this.textView10 = textView10;
    this.linearLayout15 = linearLayout15;
    this.imageView72 = imageView72;
    this.imageView73 = imageView73;
    this.imageView74 = imageView74;
    this.imageView75 = imageView75;
    this.imageView76 = imageView76;
    this.imageView77 = imageView77;
    this.progress2 = progress2;
    this.imageView78 = imageView78;
    this.imageView79 = imageView79;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.linearLayout21 = linearLayout21;
    this.textView11 = textView11;
    this.frameLayout19 = frameLayout19;
    this.textView12 = textView12;
    this.imageView80 = imageView80;
    this.button7 = button7;
    this.imageView81 = imageView81;
    this.textView13 = textView13;
    this.imageView82 = imageView82;
    this.imageView83 = imageView83;
    this.frameLayout20 = frameLayout20;
    this.textView14 = textView14;
    this.linearLayout22 = linearLayout22;
    this.progressBar1 = progressBar1;
    this.imageView84 = imageView84;
    this.imageView85 = imageView85;
    this.imageView86 = imageView86;
    this.imageView87 = imageView87;
    this.imageView88 = imageView88;
    this.imageView89 = imageView89;
    this.imageView90 = imageView90;
    this.linearLayout23 = linearLayout23;
    this.linearLayout24 = linearLayout24;
    this.linearLayout25 = linearLayout25;
    this.linearLayout26 = linearLayout26;
    this.imageView91 = imageView91;
    this.linearLayout27 = linearLayout27;
    this.imageView92 = imageView92;
    this.linearLayout28 = linearLayout28;
    this.imageView93 = imageView93;
    this.imageView94 = imageView94;
    this.imageView95 = imageView95;
    this.imageView96 = imageView96;
    this.imageView97 = imageView97;
    this.imageView98 = imageView98;
    this.imageView99 = imageView99;
    this.imageView100 = imageView100;
    this.imageView101 = imageView101;
    this.imageView102 = imageView102;
    this.imageView103 = imageView103;
    this.linearLayout29 = linearLayout29;
    this.frameLayout21 = frameLayout21;
    this.circularImageView3 = circularImageView3;
    this.textView15 = textView15;
    this.linearLayout30 = linearLayout30;
    this.imageView104 = imageView104;
    this.imageView105 = imageView105;
    this.imageView106 = imageView106;
    this.imageView107 = imageView107;
    this.imageView108 = imageView108;
    this.imageView109 = imageView109;
    this.progress3 = progress3;
    this.imageView110 = imageView110;
    this.imageView111 = imageView111;
    this.button8 = button8;
    this.button9 = button9;
    this.textView16 = textView16;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.frameLayout22 = frameLayout22;
    this.imageView112 = imageView112;
    this.button10 = button10;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.button11 = button11;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.frameLayout23 = frameLayout23;
    this.linearLayout31 = linearLayout31;
    this.linearLayout32 = linearLayout32;
    this.linearLayout33 = linearLayout33;
    this.imageView113 = imageView113;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.button12 = button12;
    this.imageView114 = imageView114;
    this.textView29 = textView29;
    this.frameLayout24 = frameLayout24;
    this.imageView115 = imageView115;
    this.imageView116 = imageView116;
    this.linearLayout34 = linearLayout34;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.frameLayout25 = frameLayout25;
    this.textView46 = textView46;
    this.imageView117 = imageView117;
    this.imageView118 = imageView118;
    this.imageView119 = imageView119;
    // After this last assignment every view field is set. The viewModel field has not been
    // touched, so a new binding starts with no view model until setViewModel is called.
    this.imageView120 = imageView120;
  }

  public abstract void setViewModel(@Nullable AvatarViewModel viewModel);
}
