/*
 * When the delay set by ReshufflePileUiRunnable ends, deals from bottomDeck with argument 1.
 */
package com.welritia.tonkoffline;

class ReshufflePileDealRunnable implements Runnable {
    final ReshufflePileUiRunnable parent;
    ReshufflePileDealRunnable(ReshufflePileUiRunnable parent) { this.parent = parent; }
    @Override
    public void run() { parent.parent.activity.dealCards(parent.parent.activity.bottomDeck, 1); }
}
