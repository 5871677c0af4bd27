/*
 * Carries the activity, the target view and the player index. On run, it hands the reveal to
 * OtherImageRevealUiRunnable on the UI thread.
 */
package com.welritia.tonkoffline;

import android.widget.ImageView;

/**
 * Reveals view after the drawAnimView animation, on the UI thread.
 */
class OtherImageRevealRunnable implements Runnable {
    final PlayingActivity activity;
    final ImageView view;
    /**
     * Compared with bottomPlayerIndex and topPlayerIndex to choose which pile is redrawn.
     */
    final int playerIndex;
    OtherImageRevealRunnable(PlayingActivity activity, ImageView view, int playerIndex) { this.activity = activity; this.view = view; this.playerIndex = playerIndex; }
    @Override
    public void run() { activity.runOnUiThread(new OtherImageRevealUiRunnable(this)); }
}
