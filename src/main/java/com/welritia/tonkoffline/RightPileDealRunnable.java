/*
 * When the delay set by RightPileUpdateUiRunnable ends, deals from bottomDeck with argument 1.
 */
package com.welritia.tonkoffline;

class RightPileDealRunnable implements Runnable {
    final RightPileUpdateUiRunnable parent;
    RightPileDealRunnable(RightPileUpdateUiRunnable parent) { this.parent = parent; }
    @Override
    public void run() { parent.parent.activity.dealCards(parent.parent.activity.bottomDeck, 1); }
}
