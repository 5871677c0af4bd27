/*
 * Posted by RefreshListTaskEnd after moveDelay. It plays the activity's pendingCards, passing 1 as
 * the second argument.
 */
package com.welritia.tonkoffline;

class PlayingActivity2$RefreshListDelay implements Runnable {
   final PlayingActivity2$RefreshListTaskEnd end;

   PlayingActivity2$RefreshListDelay(PlayingActivity2$RefreshListTaskEnd end) {
      this.end = end;
   }

   @Override
   public void run() {
      this.end.task.activity.playCards(this.end.task.activity.pendingCards, 1);
   }
}
