package com.welritia.tonkoffline;

class SecondShowTask implements Runnable {
   final SecondShowRunner runner;

   SecondShowTask(SecondShowRunner runner) {
      this.runner = runner;
   }

   public void run() {
      // Same flow as ShowResultTask for player one, passing false instead of true for the
      // highlight.
      this.runner.play.refreshTable(this.runner.list.size(), false);
      this.runner.play.refreshPlayerOneHand();
      if (this.runner.play.playerOnePending.size() > 0) {
         How_To_Play.uiHandler.postDelayed(new SecondShowRepeat(this), this.runner.play.stepDelay);
      } else {
         this.runner.play.nextTurn(false, false);
      }

   }
}
