/*
 * On the UI thread, lays out the cards with false as the second argument and clears every
 * selected-card flag. It hides the action buttons and panel, and re-enables the knock button when
 * knockState holds 0.
 */
package com.welritia.tonkoffline;

import android.view.View;

import app.config.DebugLog;

class PlayingActivity2$ResetStateTaskEnd implements Runnable {
   final PlayingActivity2$ResetStateTask task;

   PlayingActivity2$ResetStateTaskEnd(PlayingActivity2$ResetStateTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      this.task.activity.arrangeCards(this.task.list.size(), false);

      for(int i = 0; i < this.task.activity.selectedCards.length; ++i) {
         // Each flag is logged before it is cleared.
         DebugLog.log("" + this.task.activity.selectedCards[i]);
         this.task.activity.selectedCards[i] = false;
      }

      this.task.activity.setActionButtons(false, false, false);
      this.task.activity.actionPanel.setVisibility(View.INVISIBLE);
      this.task.activity.updateCardSelection(0, false);
      // A null knockState leaves the knock button untouched.
      if (this.task.activity.knockState != null && this.task.activity.knockState.getValue() == 0) {
         this.task.activity.knockButton.setEnabled(true);
         this.task.activity.knockButton.setBackgroundResource(R.drawable.btnknockgreen1);
      }

   }
}
