/*
 * Holds an animation set with its scale and translate parts. On run, it starts
 * AnimationSetupRunnable on the UI thread, which adds both parts to the set and plays it on
 * revealedView.
 */
package com.welritia.tonkoffline;

import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

class StartAnimationRunnable implements Runnable {
    final PlayingActivity activity;
    final AnimationSet set;
    final ScaleAnimation scaleAnimation;
    final TranslateAnimation translateAnimation;
    StartAnimationRunnable(PlayingActivity activity, AnimationSet set, ScaleAnimation scaleAnimation, TranslateAnimation translateAnimation) {
        this.activity = activity; this.set = set; this.scaleAnimation = scaleAnimation; this.translateAnimation = translateAnimation;
    }
    @Override
    public void run() { activity.runOnUiThread(new AnimationSetupRunnable(this)); }
}
