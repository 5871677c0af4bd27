/*
 * Finishes a draw on the UI thread: it clears and hides the draw animation view, adds the runner's
 * card to playerHand, syncs handSize, marks the hand full at six, then selects that card and
 * re-enables actions.
 */
package com.welritia.tonkoffline;

import android.view.View;

class AddSolvedTask implements Runnable {
   final AddSolvedRunner runner;

   AddSolvedTask(AddSolvedRunner runner) {
      this.runner = runner;
   }

   public void run() {
      if (this.runner.play.drawAnimView.getAnimation() != null) {
         this.runner.play.drawAnimView.clearAnimation();
      }

      How_To_Play play = this.runner.play;
      play.cardTaken = true;
      play.playerHand.add(this.runner.card);
      play.handSize = play.playerHand.size();
      // handFull is set only at exactly six cards and is never cleared here.
      if (this.runner.play.playerHand.size() == 6) {
         this.runner.play.handFull = true;
      }

      this.runner.play.drawAnimView.setVisibility(View.GONE);
      play.selectCard(play.indexOfCard(this.runner.card), true);
      this.runner.play.updateActions();
      this.runner.play.actionsEnabled = true;
   }
}
