/*
 * Starts one chip's flight when run: attaches the visibility listener and the Bezier position
 * listener to its animator, then starts it; both listeners read the activity, chip index and
 * control points kept here.
 */
package com.welritia.tonkoffline;

import android.animation.ValueAnimator;
import android.graphics.PointF;

class ChipFlyTask implements Runnable {

    final ValueAnimator animator;
    final int chipIndex;
    final MagicActivity activity;
    final PointF[] points;

    ChipFlyTask(MagicActivity activity, ValueAnimator animator, int chipIndex, PointF[] points) {
        this.activity = activity;
        this.animator = animator;
        this.chipIndex = chipIndex;
        this.points = points;
    }

    @Override
    public void run() {
        animator.addListener(new ChipAnimationListener(this));
        animator.addUpdateListener(new ChipUpdateListener(this));
        animator.start();
    }
}
