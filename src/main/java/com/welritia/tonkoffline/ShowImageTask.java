/*
 * Ends the pickup animation on the UI thread: it clears and hides pickupAnimView, makes the given
 * view visible, then redraws the hand of player one or player two, chosen by index.
 */
package com.welritia.tonkoffline;

import android.view.View;

class ShowImageTask implements Runnable {
   final ShowImageRunner runner;

   ShowImageTask(ShowImageRunner runner) {
      this.runner = runner;
   }

   public void run() {
      if (this.runner.play.pickupAnimView.getAnimation() != null) {
         this.runner.play.pickupAnimView.clearAnimation();
      }

      this.runner.play.pickupAnimView.setVisibility(View.GONE);
      this.runner.view.setVisibility(View.VISIBLE);
      if (this.runner.index == this.runner.play.playerOne) {
         this.runner.play.refreshPlayerOneHand();
      } else if (this.runner.index == this.runner.play.playerTwo) {
         this.runner.play.refreshPlayerTwoHand();
      }

   }
}
