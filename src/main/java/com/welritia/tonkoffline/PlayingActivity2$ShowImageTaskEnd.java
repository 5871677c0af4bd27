/*
 * On the UI thread, stops and hides the reveal animation view and shows the target image.
 * onPlayerAnimationDone is called only when the index matches currentPlayer.
 */
package com.welritia.tonkoffline;

import android.view.View;

class PlayingActivity2$ShowImageTaskEnd implements Runnable {
   final PlayingActivity2$ShowImageTask task;

   PlayingActivity2$ShowImageTaskEnd(PlayingActivity2$ShowImageTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      if (this.task.activity.revealAnimView.getAnimation() != null) {
         this.task.activity.revealAnimView.clearAnimation();
      }

      this.task.activity.revealAnimView.setVisibility(View.GONE);
      this.task.image.setVisibility(View.VISIBLE);
      if (this.task.index == this.task.activity.currentPlayer) {
         this.task.activity.onPlayerAnimationDone();
      }
   }
}
