/*
 * On the UI thread, stops and hides drawAnimView, shows the target view, then redraws the bottom
 * or top pile for the matching player index.
 */
package com.welritia.tonkoffline;

import android.view.View;

class OtherImageRevealUiRunnable implements Runnable {
    final OtherImageRevealRunnable parent;
    OtherImageRevealUiRunnable(OtherImageRevealRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        // Same as ImageRevealUiRunnable, but it hides drawAnimView instead of pickupAnimView.
        if (parent.activity.drawAnimView.getAnimation() != null) parent.activity.drawAnimView.clearAnimation();
        parent.activity.drawAnimView.setVisibility(View.GONE);
        parent.view.setVisibility(View.VISIBLE);
        // Bottom is tested first, so equal indexes redraw only the bottom pile. An index that
        // matches neither player redraws nothing.
        if (parent.playerIndex == parent.activity.bottomPlayerIndex) {
            parent.activity.refreshBottomPile();
        } else if (parent.playerIndex == parent.activity.topPlayerIndex) {
            parent.activity.refreshTopPile();
        }
    }
}
