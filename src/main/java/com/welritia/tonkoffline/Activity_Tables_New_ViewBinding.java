package com.welritia.tonkoffline;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import utils.MagicTextView;

/**
 * Fills the view fields of an Activity_Tables_New from a root view. The target's fields are
 * assigned directly, so they must stay visible to this class in the same package.
 */
public class Activity_Tables_New_ViewBinding implements Unbinder {
  /**
   * Each lookup passes a resource id, a label naming the target field, and a class that must match
   * that field's declared type.
   */
  public Activity_Tables_New_ViewBinding(Activity_Tables_New target, View view) {
    // The title view is looked up but not stored on the target.
    TextView tvTittle = Utils.findRequiredViewAsType(view, R.id.tvTittle, "field 'tvTittle'", TextView.class);
    target.btn_Knock = Utils.findRequiredViewAsType(view, R.id.btn_Knock, "field 'btn_Knock'", MagicTextView.class);
    target.btn_NoKnock = Utils.findRequiredViewAsType(view, R.id.btn_NoKnock, "field 'btn_NoKnock'", MagicTextView.class);
    target.btn_twoPlayer = Utils.findRequiredViewAsType(view, R.id.btn_twoPlayer, "field 'btn_twoPlayer'", MagicTextView.class);
    target.btn_threePlayer = Utils.findRequiredViewAsType(view, R.id.btn_threePlayer, "field 'btn_threePlayer'", MagicTextView.class);
    target.iv_knock = Utils.findRequiredViewAsType(view, R.id.iv_knock, "field 'iv_knock'", ImageView.class);
    target.iv_no_knock = Utils.findRequiredViewAsType(view, R.id.iv_no_knock, "field 'iv_no_knock'", ImageView.class);
    target.iv_2player = Utils.findRequiredViewAsType(view, R.id.iv_2player, "field 'iv_2player'", ImageView.class);
    target.iv_3player = Utils.findRequiredViewAsType(view, R.id.iv_3player, "field 'iv_3player'", ImageView.class);
    target.tvChipPrice = Utils.findRequiredViewAsType(view, R.id.tvChipPrice, "field 'tvChipPrice'", MagicTextView.class);
    target.btn_CreateTable = Utils.findRequiredViewAsType(view, R.id.btn_CreateTable, "field 'btn_CreateTable'", MagicTextView.class);
    target.seekbar_betPrize = Utils.findRequiredViewAsType(view, R.id.seekbar_betPrize, "field 'seekbar_betPrize'", SeekBar.class);
  }

  @Override
  public void unbind() {
  }
}
