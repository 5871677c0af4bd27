package com.welritia.tonkoffline;

class ReshufflePileUiRunnable implements Runnable {
    final ReshufflePileRunnable parent;
    ReshufflePileUiRunnable(ReshufflePileRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        // Redraws the whole table without a highlight. It then loops on bottomDeck until the deck is empty
        // and advances the turn.
        parent.activity.refreshTable(parent.cards.size(), false);
        parent.activity.refreshBottomPile();
        if (parent.activity.bottomDeck.size() > 0) {
            PlayingActivity.handler.postDelayed(new ReshufflePileDealRunnable(this), parent.activity.revealDelay);
        } else {
            parent.activity.advanceTurn(false, false);
        }
    }
}
