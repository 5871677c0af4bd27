/*
 * Makes the dashboard subtitle visible, slides it down and back without end, and after 3 s passes
 * control to HideBannerAnimationRunnable to stop it.
 */
package com.welritia.tonkoffline;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ShowBannerAnimationRunnable implements Runnable {
    final DashboardMessageHandler handler;

    ShowBannerAnimationRunnable(DashboardMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.dashboard.binding.subtitleText.setVisibility(View.VISIBLE);
        // Moves from y offset 0 to scaleWidth(20); with REVERSE and an INFINITE repeat count, each
        // 600 ms leg alternates down and up.
        TranslateAnimation slideAnimation = new TranslateAnimation(0, 0, 0, Dashboard.gameState.scaleWidth(20));
        slideAnimation.setDuration(600);
        slideAnimation.setRepeatMode(Animation.REVERSE);
        slideAnimation.setRepeatCount(Animation.INFINITE);
        slideAnimation.setFillAfter(true);
        handler.dashboard.binding.subtitleText.startAnimation(slideAnimation);
        // The hide runs 3000 ms later, after about five 600 ms legs.
        new Handler().postDelayed(new HideBannerAnimationRunnable(this), 3000);
    }
}
