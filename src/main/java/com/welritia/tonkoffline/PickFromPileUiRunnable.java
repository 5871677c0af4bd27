/*
 * On the UI thread, ends the draw animation and adds the picked card to playerHand. It updates
 * cardCount and the full flag, selects the card and checks the hand, and only then lets the player
 * act again.
 */
package com.welritia.tonkoffline;

import android.view.View;

import app.config.DebugLog;

class PickFromPileUiRunnable implements Runnable {
    final PickFromPileRunnable parent;
    PickFromPileUiRunnable(PickFromPileRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        if (parent.activity.drawAnimView.getAnimation() != null) parent.activity.drawAnimView.clearAnimation();
        DebugLog.log(">>>> pickFromPileBottomUser: card: 111 ");
        parent.activity.playerCardShown = true;
        parent.activity.playerHand.add(parent.card);
        parent.activity.cardCount = parent.activity.playerHand.size();
        // playerHandFull is set only at exactly six cards and is never cleared here.
        if (parent.activity.playerHand.size() == 6) {
            parent.activity.playerHandFull = true;
        }
        parent.activity.drawAnimView.setVisibility(View.GONE);
        // getCardIndex is called after the add, so the new card is already in playerHand.
        parent.activity.selectCard(parent.activity.getCardIndex(parent.card), true);
        parent.activity.checkHandState();
        // canPlayerAct is restored last, after the card is selected and the hand is checked.
        parent.activity.canPlayerAct = true;
    }
}
