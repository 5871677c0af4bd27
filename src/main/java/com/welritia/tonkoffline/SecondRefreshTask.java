/*
 * Redraws hands, spreads and player one's hand, then schedules SecondRefreshRepeat after stepDelay
 * while playerOnePending has cards; once it is empty, nextTurn(false, false) is called.
 */
package com.welritia.tonkoffline;

class SecondRefreshTask implements Runnable {
   final SecondRefreshRunner runner;

   SecondRefreshTask(SecondRefreshRunner runner) {
      this.runner = runner;
   }

   public void run() {
      this.runner.play.refreshHandAndSpreads(this.runner.list.size());
      this.runner.play.refreshPlayerOneHand();
      if (this.runner.play.playerOnePending.size() > 0) {
         How_To_Play.uiHandler.postDelayed(new SecondRefreshRepeat(this), this.runner.play.stepDelay);
      } else {
         this.runner.play.nextTurn(false, false);
      }

   }
}
