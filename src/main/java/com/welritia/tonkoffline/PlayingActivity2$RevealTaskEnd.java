/*
 * Finishes a reveal on the UI thread. It stops and hides the reveal animation, marks the card
 * placed, selects the named card's position and reports it through onCardAdded.
 */
package com.welritia.tonkoffline;

import android.view.View;

class PlayingActivity2$RevealTaskEnd implements Runnable {
   final PlayingActivity2$RevealTask task;

   PlayingActivity2$RevealTaskEnd(PlayingActivity2$RevealTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      if (this.task.activity.revealAnimView.getAnimation() != null) {
         this.task.activity.revealAnimView.clearAnimation();
      }

      // playerHand is not changed here, so cardCount and handFull stay as they are.
      this.task.activity.cardPlaced = true;
      this.task.activity.revealAnimView.setVisibility(View.GONE);
      this.task.activity.updateCardSelection(this.task.activity.getCardPosition(this.task.name), true);
      this.task.activity.onCardAdded();
      this.task.activity.cardAdded = true;
   }
}
