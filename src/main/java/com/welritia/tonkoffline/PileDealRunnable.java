/*
 * When the delay set by PileUpdateUiRunnable ends, deals from topDeck with argument 2.
 */
package com.welritia.tonkoffline;

class PileDealRunnable implements Runnable {
    final PileUpdateUiRunnable parent;
    PileDealRunnable(PileUpdateUiRunnable parent) { this.parent = parent; }
    @Override
    public void run() { parent.parent.activity.dealCards(parent.parent.activity.topDeck, 2); }
}
