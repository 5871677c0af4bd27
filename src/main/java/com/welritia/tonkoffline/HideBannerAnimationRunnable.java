/*
 * Stops the subtitle slide animation started by ShowBannerAnimationRunnable, reaching the
 * dashboard binding through that runnable's handler.
 */
package com.welritia.tonkoffline;

import android.view.View;

class HideBannerAnimationRunnable implements Runnable {
    final ShowBannerAnimationRunnable showRunnable;

    HideBannerAnimationRunnable(ShowBannerAnimationRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public void run() {
        // Acts only while an animation is still attached; otherwise the view keeps its current
        // visibility.
        if (showRunnable.handler.dashboard.binding.subtitleText.getAnimation() != null) {
            showRunnable.handler.dashboard.binding.subtitleText.clearAnimation();
            showRunnable.handler.dashboard.binding.subtitleText.setVisibility(View.GONE);
        }
    }
}
