/*
 * Holds the activity and a card list, and on run forwards them to ResetStateTaskEnd on the UI
 * thread to reset the player's selection.
 */
package com.welritia.tonkoffline;

import java.util.ArrayList;

class PlayingActivity2$ResetStateTask implements Runnable {
   final PlayingActivity2 activity;
   final ArrayList list;

   PlayingActivity2$ResetStateTask(PlayingActivity2 activity, ArrayList list) {
      this.activity = activity;
      this.list = list;
   }

   @Override
   public void run() {
      this.activity.runOnUiThread(new PlayingActivity2$ResetStateTaskEnd(this));
   }
}
