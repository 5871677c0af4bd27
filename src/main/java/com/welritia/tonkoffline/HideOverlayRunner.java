package com.welritia.tonkoffline;

class HideOverlayRunner implements Runnable {
   final How_To_Play play;
   final String card;

   HideOverlayRunner(How_To_Play play, String card) {
      this.play = play;
      this.card = card;
   }

   /**
    * card is the picked-up card to select once the overlay is hidden.
    */
   public void run() {
      this.play.runOnUiThread(new HideOverlayTask(this));
   }
}
