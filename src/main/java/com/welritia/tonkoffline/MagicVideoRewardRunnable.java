/*
 * Grants the magic box video reward after the ad closes. It adds chips, saves and syncs them, and
 * shows the collect view at magicBoxView's position. It then steps a bonus collect counter that
 * picks the next chip amount to show.
 */
package com.welritia.tonkoffline;

import app.config.GameServer;

import utils.PreferenceManager;

class MagicVideoRewardRunnable implements Runnable {
    final MagicVideoAdCallback callback;
    MagicVideoRewardRunnable(MagicVideoAdCallback callback) { this.callback = callback; }
    @Override public void run() {
        // Credits twice rewardAmount: 500 adds 1000 to both chips and bonusChips. Chips are
        // then saved from chips.
        callback.clickListener.activity.gameHelper.chips = callback.clickListener.activity.gameHelper.chips + callback.clickListener.rewardAmount * 2L;
        callback.clickListener.activity.gameHelper.bonusChips = callback.clickListener.activity.gameHelper.bonusChips + callback.clickListener.rewardAmount * 2L;
        // Only chips is saved here. bonusChips is changed in memory but not written by this
        // method.
        PreferenceManager.setChips(callback.clickListener.activity.gameHelper.chips);
        GameServer.syncDataToServer();
        callback.clickListener.activity.showMagicCollect(false, (int) callback.clickListener.activity.magicBoxView.getX(), (int) callback.clickListener.activity.magicBoxView.getY());
        // At 3 or more, the counter resets to 0 and every chipTextViews entry is relabelled from
        // chipLabels. Otherwise it adds one. Example: 2 becomes 3, and 3 becomes 0.
        if (PreferenceManager.getPlayingBonusCollectCount() >= 3) {
            PreferenceManager.setPlayingBonusCollectCount(0);
            for (int i = 0; i < callback.clickListener.activity.chipTextViews.length; i++) {
                callback.clickListener.activity.chipTextViews[i].setText(callback.clickListener.activity.chipLabels[i] + " Chips");
            }
        } else {
            PreferenceManager.setPlayingBonusCollectCount(PreferenceManager.getPlayingBonusCollectCount() + 1);
        }
        // The index is the counter just stored. If it was not negative before, it is now between 0
        // and 3, so chipAmounts is read at indexes 0 to 3.
        callback.clickListener.activity.showChipAmount(callback.clickListener.activity.chipAmounts[PreferenceManager.getPlayingBonusCollectCount()]);
    }
}
