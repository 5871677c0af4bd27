/*
 * Posts a ShowImageTask to the UI thread, carrying the view to reveal and the seat index whose
 * hand is redrawn.
 */
package com.welritia.tonkoffline;

import android.widget.ImageView;

class ShowImageRunner implements Runnable {
   final How_To_Play play;
   final ImageView view;
   final int index;

   ShowImageRunner(How_To_Play play, ImageView view, int index) {
      this.play = play;
      this.view = view;
      this.index = index;
   }

   public void run() {
      this.play.runOnUiThread(new ShowImageTask(this));
   }
}
