/*
 * On the UI thread, stops and hides the slot animation view and shows the target image. Only the
 * current player's index triggers onPlayerAnimationDone.
 */
package com.welritia.tonkoffline;

import android.view.View;

class PlayingActivity2$ShowSlotTaskEnd implements Runnable {
   final PlayingActivity2$ShowSlotTask task;

   PlayingActivity2$ShowSlotTaskEnd(PlayingActivity2$ShowSlotTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      if (this.task.activity.slotAnimView.getAnimation() != null) {
         this.task.activity.slotAnimView.clearAnimation();
      }

      this.task.activity.slotAnimView.setVisibility(View.GONE);
      this.task.image.setVisibility(View.VISIBLE);
      if (this.task.index == this.task.activity.currentPlayer) {
         this.task.activity.onPlayerAnimationDone();
      }
   }
}
