/*
 * Shows each flying chip when its path animation starts and hides it when the animation ends. When
 * the chip at the last index of the activity's chip array starts, it also shakes the coin icon for
 * 1000 ms and credits the win through updateChips. It then posts a FinishRunnable that closes the
 * screen 1100 ms later, just after the shake and the 1000 ms count-up end.
 */
package com.welritia.tonkoffline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

class ChipAnimationListener extends AnimatorListenerAdapter {

    final ChipFlyTask flyTask;

    ChipAnimationListener(ChipFlyTask flyTask) {
        this.flyTask = flyTask;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        flyTask.activity.chipViews[flyTask.chipIndex].setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        flyTask.activity.chipViews[flyTask.chipIndex].setVisibility(View.VISIBLE);

        // The last chip shakes the coin icon, credits the win and closes the screen shortly after.
        if (flyTask.chipIndex == flyTask.activity.chipViews.length - 1) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flyTask.activity.coinIcon, "translationX", 0, 15, -15, 10, -10, 15, -15, 15, 10, -10, 10, -10, -15, 15, -15, 10, -10, 15, -15, 10, -5, 0);
            objectAnimator.setDuration(1000);
            objectAnimator.start();

            flyTask.activity.updateChips();
            Handler handler = new Handler();
            handler.postDelayed(new FinishRunnable(this), 1100);
        }
    }
}
