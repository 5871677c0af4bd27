package com.welritia.tonkoffline;

import android.widget.ImageView;

/**
 * Reveals view after the pickupAnimView animation, on the UI thread.
 */
class ImageRevealRunnable implements Runnable {
    final PlayingActivity activity;
    final ImageView view;
    final int playerIndex;
    ImageRevealRunnable(PlayingActivity activity, ImageView view, int playerIndex) { this.activity = activity; this.view = view; this.playerIndex = playerIndex; }
    @Override
    public void run() { activity.runOnUiThread(new ImageRevealUiRunnable(this)); }
}
