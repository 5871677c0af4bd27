package com.welritia.tonkoffline;

import java.util.ArrayList;

// Hands the refresh over to the UI thread.
class RefreshRunner implements Runnable {
   final How_To_Play play;
   final ArrayList list;

   RefreshRunner(How_To_Play play, ArrayList list) {
      this.play = play;
      this.list = list;
   }

   public void run() {
      this.play.runOnUiThread(new RefreshTask(this));
   }
}
