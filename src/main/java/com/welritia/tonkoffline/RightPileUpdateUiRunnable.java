/*
 * Redraws hand and spreads with the flag set, plus the bottom pile. While bottomDeck has cards it
 * deals again after revealDelay; once it is empty, advanceTurn(false, false) ends the loop.
 */
package com.welritia.tonkoffline;

class RightPileUpdateUiRunnable implements Runnable {
    final RightPileUpdateRunnable parent;
    RightPileUpdateUiRunnable(RightPileUpdateRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        parent.activity.refreshHandAndSpreads(parent.cards.size(), true);
        parent.activity.refreshBottomPile();
        if (parent.activity.bottomDeck.size() > 0) {
            PlayingActivity.handler.postDelayed(new RightPileDealRunnable(this), parent.activity.revealDelay);
        } else {
            parent.activity.advanceTurn(false, false);
        }
    }
}
