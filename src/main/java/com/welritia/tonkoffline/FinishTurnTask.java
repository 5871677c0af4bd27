/*
 * Ends a player's turn on the UI thread once the discard animation is done. It hides the discard
 * animation view and shows the new top card of discardPile. It then updates the score text of
 * whichever player matches index. Finally it either jumps to another seat while spreads are
 * pending, or calls nextTurn(true, false). An index matching neither playerOne nor playerTwo
 * returns before any score or turn change. Any exception thrown in the turn step is caught and
 * only printed.
 */
package com.welritia.tonkoffline;

import android.view.View;

import java.util.ArrayList;

class FinishTurnTask implements Runnable {
   final FinishTurnRunner runner;

   FinishTurnTask(FinishTurnRunner runner) {
      this.runner = runner;
   }

   public void run() {
      if (this.runner.play.discardAnimView.getAnimation() != null) {
         this.runner.play.discardAnimView.clearAnimation();
      }

      this.runner.play.discardAnimView.setVisibility(View.GONE);
      // On an empty pile this is skipped, and discardTopView keeps its current state.
      if (this.runner.play.discardPile.size() > 0) {
         How_To_Play play = this.runner.play;
         View topView = play.discardTopView;
         ArrayList<String> pile = play.discardPile;
         // Show the top card of the discard pile
         topView.setBackgroundResource(play.getCardImage(pile.get(pile.size() - 1)));
         this.runner.play.discardTopView.setVisibility(View.VISIBLE);
      }

      try {
         if (this.runner.index == this.runner.play.playerOne) {
            this.runner.play.showScore(this.runner.play.playerOneScoreText, this.runner.play.playerOneHand.getPoints());
            // With spreads pending and cards queued for player one, the turn goes straight to
            // seat 2 instead of advancing.
            if (this.runner.play.pendingSpreads.size() > 0 && this.runner.play.playerOnePending.size() > 0) {
               this.runner.play.advanceToPlayer(2);
               return;
            }

            // handSize follows the hand only when it is non-empty and gameOver is false.
            if (this.runner.play.playerOneCards.size() > 0 && !this.runner.play.gameOver) {
               How_To_Play play = this.runner.play;
               play.handSize = play.playerOneCards.size();
            }
         } else {
            if (this.runner.index != this.runner.play.playerTwo) {
               // Neither seat matched, so no score is shown and the turn does not move.
               return;
            }

            this.runner.play.showScore(this.runner.play.playerTwoScoreText, this.runner.play.playerTwoHand.getPoints());
            if (this.runner.play.pendingSpreads.size() > 0 && this.runner.play.playerTwoPending.size() > 0) {
               this.runner.play.advanceToPlayer(0);
               return;
            }

            if (this.runner.play.playerTwoCards.size() > 0 && !this.runner.play.gameOver) {
               How_To_Play play = this.runner.play;
               play.handSize = play.playerTwoCards.size();
            }
         }

         // Reached only when no early return above was taken.
         this.runner.play.nextTurn(true, false);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
