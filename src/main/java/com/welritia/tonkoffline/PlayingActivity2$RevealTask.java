/*
 * Holds the activity and a card name, and on run switches to the UI thread so RevealTaskEnd can
 * select that card.
 */
package com.welritia.tonkoffline;

class PlayingActivity2$RevealTask implements Runnable {
   final PlayingActivity2 activity;
   final String name;

   PlayingActivity2$RevealTask(PlayingActivity2 activity, String name) {
      this.activity = activity;
      this.name = name;
   }

   @Override
   public void run() {
      this.activity.runOnUiThread(new PlayingActivity2$RevealTaskEnd(this));
   }
}
