/*
 * Finishes a discard on the UI thread by hiding the discard animation and showing the pile's top
 * card. When the index is the current player, it refreshes that player's info and plays the next
 * queued move or ends the turn.
 */
package com.welritia.tonkoffline;

import android.view.View;

class PlayingActivity2$ResetBoardTaskEnd implements Runnable {
   final PlayingActivity2$ResetBoardTask task;

   PlayingActivity2$ResetBoardTaskEnd(PlayingActivity2$ResetBoardTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      if (this.task.activity.discardAnimView.getAnimation() != null) {
         this.task.activity.discardAnimView.clearAnimation();
      }

      this.task.activity.discardAnimView.setVisibility(View.GONE);
      // Show the top card of the discard pile
      if (this.task.activity.discardPile.size() > 0) {
         // The last element is the top card; an empty pile leaves the top view unchanged.
         this.task.activity.discardTopView.setBackgroundResource(this.task.activity.getCardResource(this.task.activity.discardPile.get(this.task.activity.discardPile.size() - 1)));
         this.task.activity.discardTopView.setVisibility(View.VISIBLE);
      }

      try {
         if (this.task.index == this.task.activity.currentPlayer) {
            this.task.activity.updatePlayerCards(this.task.activity.playerInfoText, this.task.activity.turnState.getValue());
            // A queued move is played only when both pendingMoves and pendingCards have entries,
            // starting at move 0.
            if (this.task.activity.pendingMoves.size() > 0 && this.task.activity.pendingCards.size() > 0) {
               this.task.activity.playPendingMove(0);
            } else {
               if (this.task.activity.playerCards.size() > 0 && !this.task.activity.roundEnded) {
                  this.task.activity.cardCount = this.task.activity.playerCards.size();
               }

               this.task.activity.nextTurn(true, false);
            }
         }
      } catch (Exception e) {
         // Any exception from the turn logic is printed and swallowed, so the board is already
         // updated but the turn may not advance.
         e.printStackTrace();
      }

   }
}
