package com.welritia.tonkoffline;

import android.view.View;

class HideOverlayTask implements Runnable {
   final HideOverlayRunner runner;

   HideOverlayTask(HideOverlayRunner runner) {
      this.runner = runner;
   }

   /**
    * Like AddSolvedTask for the pickup view, but the card is not added to playerHand here.
    */
   public void run() {
      if (this.runner.play.pickupAnimView.getAnimation() != null) {
         this.runner.play.pickupAnimView.clearAnimation();
      }

      How_To_Play play = this.runner.play;
      play.cardTaken = true;
      play.pickupAnimView.setVisibility(View.GONE);
      play.selectCard(play.indexOfCard(this.runner.card), true);
      this.runner.play.updateActions();
      // Actions are re-enabled only after the selection is updated.
      this.runner.play.actionsEnabled = true;
   }
}
