/*
 * Posted with a delay by FadeOutTaskEnd; when it fires, it switches back to the UI thread to run
 * FadeOutDelayEnd.
 */
package com.welritia.tonkoffline;

class PlayingActivity2$FadeOutDelay implements Runnable {
   final PlayingActivity2$FadeOutTaskEnd end;

   PlayingActivity2$FadeOutDelay(PlayingActivity2$FadeOutTaskEnd end) {
      this.end = end;
   }

   @Override
   public void run() {
      this.end.task.activity.runOnUiThread(new PlayingActivity2$FadeOutDelayEnd(this));
   }
}
