/*
 * When the delay set by LeftPileUpdateUiRunnable ends, deals from topDeck with a second argument
 * of 2.
 */
package com.welritia.tonkoffline;

class LeftPileDealRunnable implements Runnable {
    final LeftPileUpdateUiRunnable parent;
    LeftPileDealRunnable(LeftPileUpdateUiRunnable parent) { this.parent = parent; }
    @Override
    public void run() { parent.parent.activity.dealCards(parent.parent.activity.topDeck, 2); }
}
