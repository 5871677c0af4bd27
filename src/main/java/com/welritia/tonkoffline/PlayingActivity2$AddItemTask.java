package com.welritia.tonkoffline;

/**
 * Forwards adding the named card to playerHand onto the UI thread.
 */
class PlayingActivity2$AddItemTask implements Runnable {
   final PlayingActivity2 activity;
   final String name;

   PlayingActivity2$AddItemTask(PlayingActivity2 activity, String name) {
      this.activity = activity;
      this.name = name;
   }

   @Override
   public void run() {
      this.activity.runOnUiThread(new PlayingActivity2$AddItemTaskEnd(this));
   }
}
