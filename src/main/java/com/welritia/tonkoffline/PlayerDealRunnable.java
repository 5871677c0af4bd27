/*
 * Holds the dealt card and, when run, hands it to PlayerDealUiRunnable on the activity's UI
 * thread.
 */
package com.welritia.tonkoffline;

class PlayerDealRunnable implements Runnable {
    final PlayingActivity activity;
    final String card;
    PlayerDealRunnable(PlayingActivity activity, String card) { this.activity = activity; this.card = card; }
    @Override
    public void run() { activity.runOnUiThread(new PlayerDealUiRunnable(this)); }
}
