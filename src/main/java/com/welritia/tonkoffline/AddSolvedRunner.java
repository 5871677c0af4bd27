package com.welritia.tonkoffline;

class AddSolvedRunner implements Runnable {
   final How_To_Play play;
   final String card;

   AddSolvedRunner(How_To_Play play, String card) {
      this.play = play;
      this.card = card;
   }

   /**
    * card is the drawn card, added to the hand on the UI thread.
    */
   public void run() {
      this.play.runOnUiThread(new AddSolvedTask(this));
   }
}
