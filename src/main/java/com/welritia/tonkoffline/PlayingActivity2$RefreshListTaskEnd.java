/*
 * On the UI thread, lays out the cards by the list's size and signals that the animation is done.
 * It then schedules the remaining pendingCards after moveDelay or, if none are left, advances to
 * the next turn.
 */
package com.welritia.tonkoffline;

class PlayingActivity2$RefreshListTaskEnd implements Runnable {
   final PlayingActivity2$RefreshListTask task;

   PlayingActivity2$RefreshListTaskEnd(PlayingActivity2$RefreshListTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      this.task.activity.arrangeCards(this.task.list.size(), true);
      this.task.activity.onPlayerAnimationDone();
      if (this.task.activity.pendingCards.size() > 0) {
         PlayingActivity2.handler.postDelayed(new PlayingActivity2$RefreshListDelay(this), this.task.activity.moveDelay);
      } else {
         this.task.activity.nextTurn(false, false);
      }

   }
}
