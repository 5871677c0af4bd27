/*
 * On the UI thread, stops and hides pickupAnimView, selects the dealt card, checks the hand and
 * lets the player act again. Unlike PickFromPileUiRunnable, it does not add the card to
 * playerHand.
 */
package com.welritia.tonkoffline;

import android.view.View;

class PlayerDealUiRunnable implements Runnable {
    final PlayerDealRunnable parent;
    PlayerDealUiRunnable(PlayerDealRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        if (parent.activity.pickupAnimView.getAnimation() != null) parent.activity.pickupAnimView.clearAnimation();
        parent.activity.playerCardShown = true;
        parent.activity.pickupAnimView.setVisibility(View.GONE);
        parent.activity.selectCard(parent.activity.getCardIndex(parent.card), true);
        parent.activity.checkHandState();
        parent.activity.canPlayerAct = true;
    }
}
