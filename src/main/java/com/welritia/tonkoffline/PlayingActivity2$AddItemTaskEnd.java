/*
 * Runs on the UI thread once a card reaches the player's hand. It stops the slot animation and
 * appends the card name to playerHand. It then updates cardCount and the full-hand flag, selects
 * the new card and reports it through onCardAdded.
 */
package com.welritia.tonkoffline;

import android.view.View;

class PlayingActivity2$AddItemTaskEnd implements Runnable {
   final PlayingActivity2$AddItemTask task;

   PlayingActivity2$AddItemTaskEnd(PlayingActivity2$AddItemTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      if (this.task.activity.slotAnimView.getAnimation() != null) {
         this.task.activity.slotAnimView.clearAnimation();
      }

      this.task.activity.cardPlaced = true;
      this.task.activity.playerHand.add(this.task.name);
      this.task.activity.cardCount = this.task.activity.playerHand.size();
      // A hand of exactly six cards sets handFull; any other size leaves the flag as it was.
      if (this.task.activity.playerHand.size() == 6) {
         this.task.activity.handFull = true;
      }

      this.task.activity.slotAnimView.setVisibility(View.GONE);
      this.task.activity.updateCardSelection(this.task.activity.getCardPosition(this.task.name), true);
      this.task.activity.onCardAdded();
      this.task.activity.cardAdded = true;
   }
}
