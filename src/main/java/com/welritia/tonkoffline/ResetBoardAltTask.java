/*
 * Resets the board on the UI thread: refreshTable redraws with the list size and false, every
 * selectedCards flag goes false, all three action buttons are disabled, the action panel is
 * hidden, and selectCard gets index 0 with false.
 */
package com.welritia.tonkoffline;

import android.view.View;

class ResetBoardAltTask implements Runnable {
   final ResetBoardAltRunner runner;

   ResetBoardAltTask(ResetBoardAltRunner runner) {
      this.runner = runner;
   }

   public void run() {
      // Same as ResetBoardTask, but the piles are redrawn as well.
      this.runner.play.refreshTable(this.runner.list.size(), false);

      for(int i = 0; i < this.runner.play.selectedCards.length; ++i) {
         this.runner.play.selectedCards[i] = false;
      }

      this.runner.play.setActionButtons(false, false, false);
      this.runner.play.actionPanel.setVisibility(View.INVISIBLE);
      this.runner.play.selectCard(0, false);
   }
}
