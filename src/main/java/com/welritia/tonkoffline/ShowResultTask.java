/*
 * Redraws the table with true, updates player two's hand, then schedules ShowResultRepeat after
 * stepDelay while playerTwoPending has cards, or calls nextTurn(false, false) once it is empty.
 */
package com.welritia.tonkoffline;

class ShowResultTask implements Runnable {
   final ShowResultRunner runner;

   ShowResultTask(ShowResultRunner runner) {
      this.runner = runner;
   }

   public void run() {
      this.runner.play.refreshTable(this.runner.list.size(), true);
      this.runner.play.refreshPlayerTwoHand();
      if (this.runner.play.playerTwoPending.size() > 0) {
         How_To_Play.uiHandler.postDelayed(new ShowResultRepeat(this), this.runner.play.stepDelay);
      } else {
         this.runner.play.nextTurn(false, false);
      }

   }
}
