/*
 * Keeps the activity and card list, and moves the pile refresh onto the UI thread through
 * PileUpdateUiRunnable.
 */
package com.welritia.tonkoffline;

import java.util.ArrayList;

class PileUpdateRunnable implements Runnable {
    final PlayingActivity activity;
    final ArrayList cards;
    PileUpdateRunnable(PlayingActivity activity, ArrayList cards) { this.activity = activity; this.cards = cards; }
    @Override
    public void run() { activity.runOnUiThread(new PileUpdateUiRunnable(this)); }
}
