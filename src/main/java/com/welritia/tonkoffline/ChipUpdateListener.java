/*
 * Moves one chip along a cubic Bezier curve on every animation frame, using the task's four
 * control points.
 */
package com.welritia.tonkoffline;

import android.animation.ValueAnimator;

class ChipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ChipFlyTask flyTask;

    ChipUpdateListener(ChipFlyTask flyTask) {
        this.flyTask = flyTask;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator runs from 0 to 1, so val is the curve parameter t; at t = 0 the chip sits
        // at points[0] and at t = 1 at points[3].
        float val = (float) animation.getAnimatedValue();
        float xPos = flyTask.activity.bezierPoint(flyTask.points[0].x, flyTask.points[1].x, flyTask.points[2].x, flyTask.points[3].x, val);
        float yPos = flyTask.activity.bezierPoint(flyTask.points[0].y, flyTask.points[1].y, flyTask.points[2].y, flyTask.points[3].y, val);

        // Translation is an offset from the chip's laid-out spot in the coin frame, so the points
        // act as offsets from there.
        flyTask.activity.chipViews[flyTask.chipIndex].setTranslationX(xPos);
        flyTask.activity.chipViews[flyTask.chipIndex].setTranslationY(yPos);
    }
}
