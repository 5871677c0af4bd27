/*
 * Delayed step from SecondShowTask that processes the next queued cards of player one, passing 1.
 */
package com.welritia.tonkoffline;

class SecondShowRepeat implements Runnable {
   final SecondShowTask task;

   SecondShowRepeat(SecondShowTask task) {
      this.task = task;
   }

   public void run() {
      How_To_Play play = this.task.runner.play;
      play.processPendingCards(play.playerOnePending, 1);
   }
}
