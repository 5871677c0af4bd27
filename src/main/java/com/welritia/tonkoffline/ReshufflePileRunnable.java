/*
 * Keeps the activity and card list, and moves the bottomDeck deal loop onto the UI thread through
 * ReshufflePileUiRunnable.
 */
package com.welritia.tonkoffline;

import java.util.ArrayList;

class ReshufflePileRunnable implements Runnable {
    final PlayingActivity activity;
    final ArrayList cards;
    ReshufflePileRunnable(PlayingActivity activity, ArrayList cards) { this.activity = activity; this.cards = cards; }
    @Override
    public void run() { activity.runOnUiThread(new ReshufflePileUiRunnable(this)); }
}
