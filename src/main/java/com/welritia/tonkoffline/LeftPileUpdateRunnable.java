package com.welritia.tonkoffline;

import java.util.ArrayList;

/**
 * Starts the topDeck deal chain on the UI thread and reads only the size of cards.
 */
class LeftPileUpdateRunnable implements Runnable {
    final PlayingActivity activity;
    final ArrayList cards;
    LeftPileUpdateRunnable(PlayingActivity activity, ArrayList cards) { this.activity = activity; this.cards = cards; }
    @Override
    public void run() { activity.runOnUiThread(new LeftPileUpdateUiRunnable(this)); }
}
