package com.welritia.tonkoffline;

class HideOverlayRunner implements Runnable {
   final How_To_Play play;
   final String word;

   HideOverlayRunner(How_To_Play play, String word) {
      this.play = play;
      this.word = word;
   }

   /**
    * word is the picked-up card to select once the overlay is hidden.
    */
   public void run() {
      this.play.runOnUiThread(new HideOverlayTask(this));
   }
}
