package com.welritia.tonkoffline;

class LeftPileUpdateUiRunnable implements Runnable {
    final LeftPileUpdateRunnable parent;
    LeftPileUpdateUiRunnable(LeftPileUpdateRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        parent.activity.refreshTable(parent.cards.size(), true);
        parent.activity.refreshTopPile();
        // Repeats every revealDelay until topDeck is empty, then calls advanceTurn once to end the
        // chain.
        if (parent.activity.topDeck.size() > 0) {
            PlayingActivity.handler.postDelayed(new LeftPileDealRunnable(this), parent.activity.revealDelay);
        } else {
            parent.activity.advanceTurn(false, false);
        }
    }
}
