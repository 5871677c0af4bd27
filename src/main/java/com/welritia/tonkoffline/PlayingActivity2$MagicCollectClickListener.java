package com.welritia.tonkoffline;

import android.view.View;

class PlayingActivity2$MagicCollectClickListener implements View.OnClickListener {
   final PlayingActivity2 activity;
   final long amount;

   PlayingActivity2$MagicCollectClickListener(PlayingActivity2 activity, long amount) {
      this.activity = activity;
      this.amount = amount;
   }

   @Override
   public void onClick(View v) {
      this.activity.gameHelper.logEvent("2PlayerMagicScreen", "Magic Video Collect");
      SoundManager.playButtonClick();
      // Both buttons are disabled before the ad check to block repeat taps. If no ad is loaded,
      // they are enabled again and nothing else happens.
      this.activity.videoCollectButton.setEnabled(false);
      this.activity.collectButton.setEnabled(false);
      if (Dashboard.rewardAdManager != null && Dashboard.rewardAdManager.isAdLoaded()) {
         Dashboard.magicBoxVideoPending = true;
         Dashboard.rewardAdManager.showAdWithListener(this.activity, new PlayingActivity2$MagicAdListener(this));
      } else {
         this.activity.videoCollectButton.setEnabled(true);
         this.activity.collectButton.setEnabled(true);
      }
   }
}
