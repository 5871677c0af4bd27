package com.welritia.tonkoffline;

import android.view.View;

class MagicVideoClickListener implements android.view.View.OnClickListener {
    final PlayingActivity activity;
    final long rewardAmount;
    MagicVideoClickListener(PlayingActivity activity, long rewardAmount) { this.activity = activity; this.rewardAmount = rewardAmount; }
    @Override
    public void onClick(View v) {
        activity.gameHelper.logEvent("3PlayerMagicScreen","Magic Video Collect");
        SoundManager.playButtonClick();
        // Both buttons are disabled before the ad check so a repeat tap cannot show the ad twice;
        // on the no-ad branch they are enabled again for the next try.
        activity.primaryButton.setEnabled(false);
        activity.secondaryButton.setEnabled(false);
        if (Dashboard.rewardAdManager != null && Dashboard.rewardAdManager.isAdLoaded()) {
            // Set before showing, so it is already true when onDismissed runs.
            Dashboard.magicBoxVideoPending = true;
            Dashboard.rewardAdManager.showAdWithListener(activity, new MagicVideoAdCallback(this));
        } else {
            activity.primaryButton.setEnabled(true);
            activity.secondaryButton.setEnabled(true);
            activity.gameHelper.showDialog(activity, "Loading Video", "Video is loading, please try again.", "OK", "", "", true, false, false, 0);
        }
    }
}
