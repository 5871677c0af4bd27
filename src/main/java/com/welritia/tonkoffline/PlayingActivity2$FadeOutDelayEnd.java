/*
 * Last step of the fade-out chain, run on the UI thread; its run body is empty.
 */
package com.welritia.tonkoffline;

class PlayingActivity2$FadeOutDelayEnd implements Runnable {
   final PlayingActivity2$FadeOutDelay delay;

   PlayingActivity2$FadeOutDelayEnd(PlayingActivity2$FadeOutDelay delay) {
      this.delay = delay;
   }

   @Override
   public void run() {
   }
}
