package com.welritia.tonkoffline;

class AddSolvedRunner implements Runnable {
   final How_To_Play play;
   final String word;

   AddSolvedRunner(How_To_Play play, String word) {
      this.play = play;
      this.word = word;
   }

   /**
    * word is the drawn card, added to the hand on the UI thread.
    */
   public void run() {
      this.play.runOnUiThread(new AddSolvedTask(this));
   }
}
