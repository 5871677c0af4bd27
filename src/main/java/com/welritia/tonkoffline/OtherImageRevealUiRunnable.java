package com.welritia.tonkoffline;

import android.view.View;

class OtherImageRevealUiRunnable implements Runnable {
    final OtherImageRevealRunnable parent;
    OtherImageRevealUiRunnable(OtherImageRevealRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        // Same as ImageRevealUiRunnable, but it hides pickCardView instead of playerCardView.
        if (parent.activity.pickCardView.getAnimation() != null) parent.activity.pickCardView.clearAnimation();
        parent.activity.pickCardView.setVisibility(View.GONE);
        parent.view.setVisibility(View.VISIBLE);
        // Player indices other than bottom and top get no pile refresh.
        if (parent.playerIndex == parent.activity.bottomPlayerIndex) {
            parent.activity.refreshBottomPile();
        } else if (parent.playerIndex == parent.activity.topPlayerIndex) {
            parent.activity.refreshTopPile();
        }
    }
}
