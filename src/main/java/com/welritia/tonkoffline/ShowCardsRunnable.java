/*
 * Keeps the activity and the player index, and runs ShowCardsUiRunnable on the UI thread when it
 * fires.
 */
package com.welritia.tonkoffline;

class ShowCardsRunnable implements Runnable {
    final PlayingActivity activity;
    final int playerIndex;
    ShowCardsRunnable(PlayingActivity activity, int playerIndex) { this.activity = activity; this.playerIndex = playerIndex; }
    @Override
    public void run() { activity.runOnUiThread(new ShowCardsUiRunnable(this)); }
}
