/*
 * Posts a FinishTurnTask to the UI thread, so the end of the turn for the seat in index runs
 * there.
 */
package com.welritia.tonkoffline;

class FinishTurnRunner implements Runnable {
   final How_To_Play play;
   final int index;

   FinishTurnRunner(How_To_Play play, int index) {
      this.play = play;
      this.index = index;
   }

   public void run() {
      this.play.runOnUiThread(new FinishTurnTask(this));
   }
}
