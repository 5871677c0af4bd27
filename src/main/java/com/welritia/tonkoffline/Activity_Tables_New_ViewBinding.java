/*
 * Connects an Activity_Tables_New to its layout: given a root view, the constructor finds each
 * required child by id and casts it to the expected widget type. Most results are assigned
 * directly to the target's fields: buttons, icons, the chip price label and the bet seek bar.
 * Construction is the only step; unbind does nothing.
 */
package com.welritia.tonkoffline;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import utils.MagicTextView;

public class Activity_Tables_New_ViewBinding implements Unbinder {
  /**
   * Assigning straight to the target's fields means they must be reachable from this package. A
   * lookup throws if its id is missing under view or has another type.
   */
  public Activity_Tables_New_ViewBinding(Activity_Tables_New target, View view) {
    // The title view is looked up but not stored on the target.
    TextView tvTittle = Utils.findRequiredViewAsType(view, R.id.tvTittle, "field 'tvTittle'", TextView.class);
    // The quoted string names the field only for the error message if the lookup fails.
    target.knockButton = Utils.findRequiredViewAsType(view, R.id.btn_Knock, "field 'knockButton'", MagicTextView.class);
    target.noKnockButton = Utils.findRequiredViewAsType(view, R.id.btn_NoKnock, "field 'noKnockButton'", MagicTextView.class);
    target.twoPlayerButton = Utils.findRequiredViewAsType(view, R.id.btn_twoPlayer, "field 'twoPlayerButton'", MagicTextView.class);
    target.threePlayerButton = Utils.findRequiredViewAsType(view, R.id.btn_threePlayer, "field 'threePlayerButton'", MagicTextView.class);
    target.knockIcon = Utils.findRequiredViewAsType(view, R.id.iv_knock, "field 'knockIcon'", ImageView.class);
    target.noKnockIcon = Utils.findRequiredViewAsType(view, R.id.iv_no_knock, "field 'noKnockIcon'", ImageView.class);
    target.twoPlayerIcon = Utils.findRequiredViewAsType(view, R.id.iv_2player, "field 'twoPlayerIcon'", ImageView.class);
    target.threePlayerIcon = Utils.findRequiredViewAsType(view, R.id.iv_3player, "field 'threePlayerIcon'", ImageView.class);
    target.chipPriceView = Utils.findRequiredViewAsType(view, R.id.tvChipPrice, "field 'chipPriceView'", MagicTextView.class);
    target.createTableButton = Utils.findRequiredViewAsType(view, R.id.btn_CreateTable, "field 'createTableButton'", MagicTextView.class);
    target.betSeekBar = Utils.findRequiredViewAsType(view, R.id.seekbar_betPrize, "field 'betSeekBar'", SeekBar.class);
  }

  /**
   * With an empty body, the target's fields still hold their views after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
