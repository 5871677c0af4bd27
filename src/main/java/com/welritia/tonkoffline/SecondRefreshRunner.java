/*
 * Moves the player-one refresh onto the UI thread by posting a SecondRefreshTask that holds this
 * runner's list.
 */
package com.welritia.tonkoffline;

import java.util.ArrayList;

class SecondRefreshRunner implements Runnable {
   final How_To_Play play;
   final ArrayList list;

   SecondRefreshRunner(How_To_Play play, ArrayList list) {
      this.play = play;
      this.list = list;
   }

   public void run() {
      this.play.runOnUiThread(new SecondRefreshTask(this));
   }
}
