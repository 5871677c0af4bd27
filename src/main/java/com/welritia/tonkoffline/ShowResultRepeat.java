/*
 * Delayed step from ShowResultTask that processes the next queued cards of player two, passing 2.
 */
package com.welritia.tonkoffline;

class ShowResultRepeat implements Runnable {
   final ShowResultTask task;

   ShowResultRepeat(ShowResultTask task) {
      this.task = task;
   }

   public void run() {
      How_To_Play play = this.task.runner.play;
      play.processPendingCards(play.playerTwoPending, 2);
   }
}
