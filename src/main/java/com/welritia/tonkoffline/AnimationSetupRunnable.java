/*
 * On the UI thread, clears and hides revealView and shows revealedView. It then adds the scale and
 * translate parts to one set, runs that set for 1000 ms on revealedView and keeps its end state,
 * and queues a follow-up for 1500 ms later.
 */
package com.welritia.tonkoffline;

import android.view.View;

class AnimationSetupRunnable implements Runnable {
    final StartAnimationRunnable parent;
    AnimationSetupRunnable(StartAnimationRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        parent.activity.revealView.setBackgroundResource(0);
        parent.activity.pendingAnimation = null;
        parent.activity.revealView.setVisibility(View.GONE);
        parent.activity.revealedView.setVisibility(View.VISIBLE);
        parent.set.addAnimation(parent.scaleAnimation);
        parent.set.addAnimation(parent.translateAnimation);
        parent.set.setFillAfter(true);
        parent.set.setDuration(1000L);
        parent.activity.revealedView.startAnimation(parent.set);
        PlayingActivity.handler.postDelayed(new AnimationEndDelayRunnable(this), 1500L);
        // advanceTurn runs right away, without waiting for the animation or the delayed runnable.
        parent.activity.advanceTurn(true, true);
    }
}
