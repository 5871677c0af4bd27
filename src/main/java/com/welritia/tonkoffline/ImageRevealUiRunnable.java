/*
 * On the UI thread, stops and hides pickupAnimView, shows the target view, then redraws the pile
 * of the player whose index matches.
 */
package com.welritia.tonkoffline;

import android.view.View;

class ImageRevealUiRunnable implements Runnable {
    final ImageRevealRunnable parent;
    ImageRevealUiRunnable(ImageRevealRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        // Hides the moving pickupAnimView before the target view is shown.
        if (parent.activity.pickupAnimView.getAnimation() != null) parent.activity.pickupAnimView.clearAnimation();
        parent.activity.pickupAnimView.setVisibility(View.GONE);
        parent.view.setVisibility(View.VISIBLE);
        // Bottom is checked first, so it wins if both indexes are equal. An index that matches
        // neither leaves both piles unchanged.
        if (parent.playerIndex == parent.activity.bottomPlayerIndex) {
            parent.activity.refreshBottomPile();
        } else if (parent.playerIndex == parent.activity.topPlayerIndex) {
            parent.activity.refreshTopPile();
        }
    }
}
