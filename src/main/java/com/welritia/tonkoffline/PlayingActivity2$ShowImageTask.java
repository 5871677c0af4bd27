/*
 * Holds the activity, the image to show and a player index, and on run hands them to
 * ShowImageTaskEnd on the UI thread.
 */
package com.welritia.tonkoffline;

import android.widget.ImageView;

class PlayingActivity2$ShowImageTask implements Runnable {
   final PlayingActivity2 activity;
   final ImageView image;
   final int index;

   PlayingActivity2$ShowImageTask(PlayingActivity2 activity, ImageView image, int index) {
      this.activity = activity;
      this.image = image;
      this.index = index;
   }

   @Override
   public void run() {
      this.activity.runOnUiThread(new PlayingActivity2$ShowImageTaskEnd(this));
   }
}
