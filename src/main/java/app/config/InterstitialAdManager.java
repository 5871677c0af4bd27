/*
 * Keeps at most one interstitial ad loaded and shows it on request. loadAd starts a load unless
 * one is already running, retries after failures, and stores the ad on success. Showing an ad
 * starts loading the next one as soon as it appears. The static AppOpenManager.isShowingAd flag is
 * shared with other ad code: showing is blocked while it is set, it is raised before show, and it
 * is lowered on dismissal or a show failure.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import utils.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAdManager {


    public Context context;
    public InterstitialAd interstitialAd;
    /**
     * Counts consecutive failed loads. A successful load does not reset it; only the 10 second
     * timer does, once the count has reached 3.
     */
    private int retryCount = 0;
    /**
     * Prevents overlapping loads. It is set before the request and cleared in both load callbacks.
     */
    private boolean loading = false;

    public InterstitialAdManager(Activity context) {
        this.context = context;
        // Loading starts at construction; an exception there is logged and leaves no ad loaded.
        try {
           loadAd(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public void loadAd(Activity activity) {
        if (loading) return;
        // A loaded ad is discarded before reloading, so isAdLoaded is false until the new load
        // finishes.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        loading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, GameHelper.interstitialAdId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("interstitialAd", loadAdError.getMessage());
                interstitialAd = null;
                loading = false;
                // Retry if less than max attempts
                if (retryCount < 3) {
                    retryCount++;
                    loadAd(activity);
                } else {
                    // After 3 tries, wait 10 sec then reset counter
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        retryCount = 0;
                    }, 10000L);
                }

            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                loading = false;
            }
        });
    }

    public void showAd(Activity activity) {
        try {
            if (interstitialAd != null && !AppOpenManager.isShowingAd) {

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        AppOpenManager.isShowingAd = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        AppOpenManager.isShowingAd = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // loading is cleared so that the following loadAd is not skipped; loadAd
                        // then drops the reference to the ad now on screen.
                        loading = false;
                        loadAd(activity);
                    }
                });

                // The flag is raised before show so that other ad code sees it immediately.
                AppOpenManager.isShowingAd = true;
                interstitialAd.show(activity);
            } else {
                // With no ad ready, or with another ad already showing, this only starts a load
                // and shows nothing.
                loadAd(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showAd, except that the listener gets onAdClosed on dismissal and onAdFailed
     * either when the show fails or when nothing can be shown.
     */
    public void showAdWithListener(Activity activity, InterstitialListener listener) {
        try {
            if (interstitialAd != null && !AppOpenManager.isShowingAd) {

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        loading = false;
                        loadAd(activity);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        listener.onAdClosed();
                        AppOpenManager.isShowingAd = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        listener.onAdFailed();
                        AppOpenManager.isShowingAd = false;
                    }
                });

                AppOpenManager.isShowingAd = true;
                interstitialAd.show(activity);
            } else {
                // onAdFailed fires synchronously here, before the reload starts.
                listener.onAdFailed();
                loadAd(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface InterstitialListener {
        void onAdClosed();

        void onAdFailed();
    }
}
