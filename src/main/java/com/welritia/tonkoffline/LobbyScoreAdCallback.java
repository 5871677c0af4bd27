/*
 * Finishes score-message handling after an interstitial, however the ad ends. onAdClosed and
 * onAdFailed both schedule the magic wheel and set skipPlayPending when the captured message
 * carried an object. These are the same steps DashboardMessageHandler runs when no ad is shown.
 */
package com.welritia.tonkoffline;

import android.os.Message;
import android.util.Log;

import app.config.InterstitialAdManager;

class LobbyScoreAdCallback implements InterstitialAdManager.InterstitialListener {
    final DashboardMessageHandler handler;
    /**
     * Only obj is read from this message, and only checked for null.
     */
    final Message message;

    LobbyScoreAdCallback(DashboardMessageHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onAdClosed() {
        Log.e("Dashboard", "Back_to_loby_ScoreonAdClosed");
        handler.dashboard.scheduleMagicWheel();
        if (message.obj != null) {
            handler.dashboard.skipPlayPending = true;
        }
    }

    @Override
    public void onAdFailed() {
        Log.e("Dashboard", "Back_to_loby_ScoreonAdFailed");
        handler.dashboard.scheduleMagicWheel();
        if (message.obj != null) {
            handler.dashboard.skipPlayPending = true;
        }
    }
}
