/*
 * Resets the board selection on the UI thread: hands and spreads are redrawn for the list size,
 * each selectedCards flag is cleared, the action buttons are disabled, and selectCard is called
 * for index 0 with false.
 */
package com.welritia.tonkoffline;

import android.view.View;

class ResetBoardTask implements Runnable {
   final ResetBoardRunner runner;

   ResetBoardTask(ResetBoardRunner runner) {
      this.runner = runner;
   }

   public void run() {
      this.runner.play.refreshHandAndSpreads(this.runner.list.size());

      for(int i = 0; i < this.runner.play.selectedCards.length; ++i) {
         this.runner.play.selectedCards[i] = false;
      }

      this.runner.play.setActionButtons(false, false, false);
      // The panel is hidden but still takes layout space.
      this.runner.play.actionPanel.setVisibility(View.INVISIBLE);
      this.runner.play.selectCard(0, false);
   }
}
