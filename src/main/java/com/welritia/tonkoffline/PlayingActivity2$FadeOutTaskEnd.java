/*
 * On the UI thread, clears the effect image and swaps the effect view for the target view. It then
 * plays the combined scale and translate animation on the target for one second.
 */
package com.welritia.tonkoffline;

import android.view.View;

class PlayingActivity2$FadeOutTaskEnd implements Runnable {
   final PlayingActivity2$FadeOutTask task;

   PlayingActivity2$FadeOutTaskEnd(PlayingActivity2$FadeOutTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      this.task.activity.effectView.setBackgroundResource(0);
      this.task.activity.effectDrawable = null;
      this.task.activity.effectView.setVisibility(View.GONE);
      this.task.activity.effectTargetView.setVisibility(View.VISIBLE);
      this.task.set.addAnimation(this.task.scale);
      this.task.set.addAnimation(this.task.translate);
      // Fill-after keeps the target at its final scale and position after the animation ends.
      this.task.set.setFillAfter(true);
      this.task.set.setDuration(1000L);
      this.task.activity.effectTargetView.startAnimation(this.task.set);
      PlayingActivity2.handler.postDelayed(new PlayingActivity2$FadeOutDelay(this), 1500L);
      // nextTurn runs right away, not after the animation or the 1.5 second delayed post.
      this.task.activity.nextTurn(true, true);
   }
}
