/*
 * Holds the activity and a card list whose size sets how many cards are laid out, and hands both
 * to RefreshListTaskEnd on the UI thread.
 */
package com.welritia.tonkoffline;

import java.util.ArrayList;

class PlayingActivity2$RefreshListTask implements Runnable {
   final PlayingActivity2 activity;
   final ArrayList list;

   PlayingActivity2$RefreshListTask(PlayingActivity2 activity, ArrayList list) {
      this.activity = activity;
      this.list = list;
   }

   @Override
   public void run() {
      this.activity.runOnUiThread(new PlayingActivity2$RefreshListTaskEnd(this));
   }
}
