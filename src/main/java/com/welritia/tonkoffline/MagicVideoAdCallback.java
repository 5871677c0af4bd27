/*
 * When the rewarded ad is dismissed, waits one second on a new Handler and then runs
 * MagicVideoRewardRunnable to grant the reward.
 */
package com.welritia.tonkoffline;

import android.os.Handler;

import app.config.RewardedAdHelper;

class MagicVideoAdCallback implements RewardedAdHelper.DismissListener {
    final MagicVideoClickListener clickListener;
    MagicVideoAdCallback(MagicVideoClickListener clickListener) { this.clickListener = clickListener; }
    @Override public void onDismissed() { new Handler().postDelayed(new MagicVideoRewardRunnable(this), 1000L); }
}
