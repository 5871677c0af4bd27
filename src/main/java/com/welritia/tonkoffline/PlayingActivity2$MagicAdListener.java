/*
 * Called when the rewarded video closes. It waits one second on a Handler bound to the calling
 * thread's looper, then runs MagicRewardTask to credit the reward.
 */
package com.welritia.tonkoffline;

import android.os.Handler;

import app.config.RewardedAdHelper;

class PlayingActivity2$MagicAdListener implements RewardedAdHelper.DismissListener {
   final PlayingActivity2$MagicCollectClickListener task;

   PlayingActivity2$MagicAdListener(PlayingActivity2$MagicCollectClickListener task) {
      this.task = task;
   }

   @Override
   public void onDismissed() {
      (new Handler()).postDelayed(new PlayingActivity2$MagicRewardTask(this), 1000L);
   }
}
