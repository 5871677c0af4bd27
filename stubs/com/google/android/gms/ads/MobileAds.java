// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds. Initialization reports at
// once on the main looper. Also holds what the ad stand-ins share: a test can make the next load
// fail, and a shown full-screen ad reports shown, reward, dismissed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static LoadAdError nextLoadError;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** For tests: the next ad load of any kind fails (code 3, no fill). */
    public static synchronized void failNextLoad() {
        // Only one error is held, so calling this twice still fails just the next load, of
        // whatever kind starts first.
        nextLoadError = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** The error the load now starting must fail with, or null when it succeeds. */
    public static synchronized LoadAdError takeLoadError() {
        LoadAdError error = nextLoadError;
        nextLoadError = null;
        return error;
    }

    /** A full-screen ad shows nothing: it reports shown, then the reward if any, then dismissed. */
    public static void show(FullScreenContentCallback callback, Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
