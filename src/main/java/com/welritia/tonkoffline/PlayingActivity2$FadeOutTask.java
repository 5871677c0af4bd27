/*
 * Carries the activity, an animation set and the scale and translate animations to merge into it.
 * On run it hands them to FadeOutTaskEnd on the UI thread, which hides the effect view and
 * animates the target view.
 */
package com.welritia.tonkoffline;

import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

class PlayingActivity2$FadeOutTask implements Runnable {
   final PlayingActivity2 activity;
   final AnimationSet set;
   final ScaleAnimation scale;
   final TranslateAnimation translate;

   PlayingActivity2$FadeOutTask(PlayingActivity2 activity, AnimationSet set, ScaleAnimation scale, TranslateAnimation translate) {
      this.activity = activity;
      this.set = set;
      this.scale = scale;
      this.translate = translate;
   }

   @Override
   public void run() {
      this.activity.runOnUiThread(new PlayingActivity2$FadeOutTaskEnd(this));
   }
}
