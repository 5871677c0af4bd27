/*
 * Redraws hands, spreads and player two's hand, then schedules RefreshRepeat after stepDelay while
 * playerTwoPending has cards; unlike ShowResultTask it never calls nextTurn.
 */
package com.welritia.tonkoffline;

class RefreshTask implements Runnable {
   final RefreshRunner runner;

   RefreshTask(RefreshRunner runner) {
      this.runner = runner;
   }

   public void run() {
      this.runner.play.refreshHandAndSpreads(this.runner.list.size());
      this.runner.play.refreshPlayerTwoHand();
      if (this.runner.play.playerTwoPending.size() > 0) {
         How_To_Play.uiHandler.postDelayed(new RefreshRepeat(this), this.runner.play.stepDelay);
      }

   }
}
