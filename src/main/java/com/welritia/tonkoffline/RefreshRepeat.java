/*
 * Runs after a delay from RefreshTask and processes the next queued cards of player two, passing
 * 2.
 */
package com.welritia.tonkoffline;

class RefreshRepeat implements Runnable {
   final RefreshTask task;

   RefreshRepeat(RefreshTask task) {
      this.task = task;
   }

   public void run() {
      How_To_Play play = this.task.runner.play;
      play.processPendingCards(play.playerTwoPending, 2);
   }
}
