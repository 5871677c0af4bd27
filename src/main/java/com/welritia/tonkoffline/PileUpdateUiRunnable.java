/*
 * Redraws hand, spreads and the top pile, then deals again after revealDelay while topDeck has
 * cards.
 */
package com.welritia.tonkoffline;

class PileUpdateUiRunnable implements Runnable {
    final PileUpdateRunnable parent;
    PileUpdateUiRunnable(PileUpdateRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        parent.activity.refreshHandAndSpreads(parent.cards.size(), false);
        parent.activity.refreshTopPile();
        // When topDeck is empty the loop just stops; advanceTurn is not called.
        if (parent.activity.topDeck.size() > 0) {
            PlayingActivity.handler.postDelayed(new PileDealRunnable(this), parent.activity.revealDelay);
        }
    }
}
