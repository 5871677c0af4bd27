package com.welritia.tonkoffline;

class ResetBoardTask implements Runnable {
   final ResetBoardRunner runner;

   ResetBoardTask(ResetBoardRunner runner) {
      this.runner = runner;
   }

   public void run() {
      this.runner.play.updateDeckCount(this.runner.list.size());

      // Every selection flag is cleared before index 0 is selected with false.
      for(int i = 0; i < this.runner.play.selectedCards.length; ++i) {
         this.runner.play.selectedCards[i] = false;
      }

      this.runner.play.setActionButtons(false, false, false);
      // 4 is View.INVISIBLE, so the panel is hidden but still takes layout space.
      this.runner.play.actionPanel.setVisibility(4);
      this.runner.play.selectCard(0, false);
   }
}
