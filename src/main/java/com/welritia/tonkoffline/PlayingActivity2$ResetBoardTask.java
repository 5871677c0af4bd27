/*
 * Holds the activity and a player index, and on run switches to the UI thread so ResetBoardTaskEnd
 * can finish the discard animation.
 */
package com.welritia.tonkoffline;

class PlayingActivity2$ResetBoardTask implements Runnable {
   final PlayingActivity2 activity;
   final int index;

   PlayingActivity2$ResetBoardTask(PlayingActivity2 activity, int index) {
      this.activity = activity;
      this.index = index;
   }

   @Override
   public void run() {
      this.activity.runOnUiThread(new PlayingActivity2$ResetBoardTaskEnd(this));
   }
}
