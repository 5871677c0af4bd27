/*
 * Ends the draw animation on the UI thread: it clears and hides drawAnimView, makes the given view
 * visible, then redraws the hand of player one or player two, chosen by index.
 */
package com.welritia.tonkoffline;

import android.view.View;

class ShowImageAltTask implements Runnable {
   final ShowImageAltRunner runner;

   ShowImageAltTask(ShowImageAltRunner runner) {
      this.runner = runner;
   }

   public void run() {
      if (this.runner.play.drawAnimView.getAnimation() != null) {
         this.runner.play.drawAnimView.clearAnimation();
      }

      this.runner.play.drawAnimView.setVisibility(View.GONE);
      this.runner.view.setVisibility(View.VISIBLE);
      if (this.runner.index == this.runner.play.playerOne) {
         this.runner.play.refreshPlayerOneHand();
      } else if (this.runner.index == this.runner.play.playerTwo) {
         this.runner.play.refreshPlayerTwoHand();
      }

   }
}
