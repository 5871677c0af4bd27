/*
 * Holds the picked card and, when run, passes it to PickFromPileUiRunnable on the activity's UI
 * thread.
 */
package com.welritia.tonkoffline;

class PickFromPileRunnable implements Runnable {
    final PlayingActivity activity;
    final String card;
    PickFromPileRunnable(PlayingActivity activity, String card) { this.activity = activity; this.card = card; }
    @Override
    public void run() { activity.runOnUiThread(new PickFromPileUiRunnable(this)); }
}
