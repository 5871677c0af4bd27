/*
 * Credits the doubled magic-box reward after the video and saves the chip total. It then advances
 * the collect counter kept in preferences and shows the reward level for the next collect.
 */
package com.welritia.tonkoffline;

import app.config.GameHelper;
import app.config.GameServer;

import utils.MagicTextView;
import utils.PreferenceManager;

class PlayingActivity2$MagicRewardTask implements Runnable {
   final PlayingActivity2$MagicAdListener listener;

   PlayingActivity2$MagicRewardTask(PlayingActivity2$MagicAdListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      // Watching the video doubles the reward
      GameHelper helper = this.listener.task.activity.gameHelper;
      // For example, amount 500 adds 1000 to both chips and bonusChips, and the new
      // chips is saved as the chip total.
      long chips = helper.chips = helper.chips + this.listener.task.amount * 2L;
      helper.bonusChips += this.listener.task.amount * 2L;
      // The new total is stored locally before the server sync is started.
      PreferenceManager.setChips(chips);
      GameServer.syncDataToServer();
      this.listener.task.activity.animateChips(false, (int)this.listener.task.activity.magicChipsView.getX(), (int)this.listener.task.activity.magicChipsView.getY());
      // The counter cycles 0, 1, 2, 3, then back to 0. A value of 3 or more resets it and rewrites
      // each chip label from magicChipAmounts, so that array must be at least as long as
      // magicChipTexts.
      if (PreferenceManager.getPlayingBonusCollectCount() >= 3) {
         PreferenceManager.setPlayingBonusCollectCount(0);

         MagicTextView[] texts = this.listener.task.activity.magicChipTexts;
         for(int i = 0; i < texts.length; ++i) {
            texts[i].setText(this.listener.task.activity.magicChipAmounts[i] + " Chips");
         }
      } else {
         PreferenceManager.setPlayingBonusCollectCount(PreferenceManager.getPlayingBonusCollectCount() + 1);
      }

      // The updated counter indexes magicRewardLevels, and values 0 to 3 can occur, so the array
      // needs at least four entries.
      this.listener.task.activity.updateMagicReward(this.listener.task.activity.magicRewardLevels[PreferenceManager.getPlayingBonusCollectCount()]);
   }
}
