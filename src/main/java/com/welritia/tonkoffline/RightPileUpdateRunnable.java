/*
 * Keeps the activity and card list, and starts the bottomDeck deal loop on the UI thread through
 * RightPileUpdateUiRunnable.
 */
package com.welritia.tonkoffline;

import java.util.ArrayList;

class RightPileUpdateRunnable implements Runnable {
    final PlayingActivity activity;
    final ArrayList cards;
    RightPileUpdateRunnable(PlayingActivity activity, ArrayList cards) { this.activity = activity; this.cards = cards; }
    @Override
    public void run() { activity.runOnUiThread(new RightPileUpdateUiRunnable(this)); }
}
