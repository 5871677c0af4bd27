/*
 * On the UI thread, ends the discard animation and shows the top discard card. For the bottom or
 * top player it then shows that player's lock tag and either passes play to another player or
 * advances the turn. Pending cards, together with cards left in that player's deck, send play to
 * player 2 from bottom or player 0 from top and skip advanceTurn.
 */
package com.welritia.tonkoffline;

import android.view.View;

import app.config.DebugLog;

class ShowCardsUiRunnable implements Runnable {
    final ShowCardsRunnable parent;
    ShowCardsUiRunnable(ShowCardsRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        if (parent.activity.discardAnimView.getAnimation() != null) parent.activity.discardAnimView.clearAnimation();
        parent.activity.discardAnimView.setVisibility(View.GONE);
        // Shows the last card of discardPile on discardTopView. This is skipped when the pile is
        // empty.
        if (parent.activity.discardPile.size() > 0) {
            parent.activity.discardTopView.setBackgroundResource(parent.activity.getCardResource(parent.activity.discardPile.get(parent.activity.discardPile.size() - 1)));
            parent.activity.discardTopView.setVisibility(View.VISIBLE);
        }
        // Any exception in the player branch is printed and swallowed, so in that case the turn
        // may not advance.
        try {
            // A playerIndex that matches neither player does nothing after the discard update.
            if (parent.playerIndex == parent.activity.bottomPlayerIndex) {
                parent.activity.showLockTag(parent.activity.bottomTag, parent.activity.bottomLock.getValue());
                if (parent.activity.pendingCards.size() > 0 && parent.activity.bottomDeck.size() > 0) {
                    parent.activity.advanceToPlayer(2);
                    return;
                }
                // cardCount is taken from the hand only when the hand is not empty and autoPlay is
                // off; otherwise it keeps its old value.
                if (parent.activity.bottomHand.size() > 0 && !parent.activity.autoPlay) {
                    parent.activity.cardCount = parent.activity.bottomHand.size();
                }
                parent.activity.advanceTurn(true, false);
            } else if (parent.playerIndex == parent.activity.topPlayerIndex) {
                parent.activity.showLockTag(parent.activity.topTag, parent.activity.topLock.getValue());
                if (parent.activity.pendingCards.size() > 0 && parent.activity.topDeck.size() > 0) {
                    parent.activity.advanceToPlayer(0);
                    return;
                }
                if (parent.activity.topHand.size() > 0 && !parent.activity.autoPlay) {
                    parent.activity.cardCount = parent.activity.topHand.size();
                    DebugLog.log("<<<< spreadCradFor startuser >>>> " + parent.activity.cardCount);
                }
                parent.activity.advanceTurn(true, false);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
