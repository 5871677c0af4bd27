/*
 * Holds the activity, the image to show and a player index, and on run forwards them to
 * ShowSlotTaskEnd on the UI thread.
 */
package com.welritia.tonkoffline;

import android.widget.ImageView;

class PlayingActivity2$ShowSlotTask implements Runnable {
   final PlayingActivity2 activity;
   final ImageView image;
   final int index;

   PlayingActivity2$ShowSlotTask(PlayingActivity2 activity, ImageView image, int index) {
      this.activity = activity;
      this.image = image;
      this.index = index;
   }

   @Override
   public void run() {
      this.activity.runOnUiThread(new PlayingActivity2$ShowSlotTaskEnd(this));
   }
}
