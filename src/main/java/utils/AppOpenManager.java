/*
 * Shows a full-screen app-open ad when the app returns to the foreground and reports to callers
 * when they may continue. The constructor hooks into per-activity callbacks, which keep
 * currentActivity pointing at the screen used to host the ad. It also hooks into the process-wide
 * lifecycle, whose ON_START drives onStart. The isLoadingAd and isShowingAd flags keep loads and
 * shows from overlapping. Each successful show, failed show or skipped show starts a new load, so
 * an ad can be ready for the next foreground.
 */
package utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.welritia.tonkoffline.Login;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so it is shared across instances. It turns true only when the ad reports it is on
     * screen, and false again on dismissal or a failed show.
     */
    public static boolean isShowingAd = false;
    private final PreferenceManager preferenceManager;
    /**
     * A non-null value means an ad is ready to show. fetchAd clears it before each new load.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Blocks a second load while one is in flight. Both load callbacks reset it.
     */
    private boolean isLoadingAd = false;
    /**
     * May be null, since it is cleared when the hosting activity stops or is destroyed.
     */
    private Activity currentActivity;

    /**
     * Constructor.
     */
    public AppOpenManager(PreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
        // The passed object serves as the application here; the activity callbacks it delivers
        // keep currentActivity up to date.
        this.preferenceManager.registerActivityLifecycleCallbacks(this);
        // Fires ON_START each time the app as a whole comes to the foreground, rather than per
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Starts the first load at construction, so an ad may already be ready by the first
        // foreground.
        fetchAd();
    }


    /**
     * Creates and returns ad request.
     */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Starts an asynchronous load unless one is already running. Any ad held now is dropped first,
     * so isAdAvailable stays false until onAdLoaded stores the new ad.
     */
    public void fetchAd() {
        Log.d("AppOpenManager", "fetchAd: ");
        // An ad is already loading, no need to fetch another.
        if (isLoadingAd) {
            return;
        }
        try {
            if (isAdAvailable()) {
                appOpenAd = null;
            }
            // Set before the load call, so any fetchAd made while loading returns early.
            isLoadingAd = true;
            AdRequest request = createAdRequest();
            AppOpenAd.load(
                    preferenceManager,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    request,
                    2,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            super.onAdLoaded(ad);
                            Log.e("AppOpenManager", "onAppOpenAdLoaded: ");
                            appOpenAd = ad;
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.e("AppOpenManager", "onAppOpenAdFailedToLoad: ");
                            // Nothing is stored and no retry happens here. The next fetchAd, from
                            // a skipped or failed show, tries again.
                            isLoadingAd = false;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Check if ad exists and ready to be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shows the ad if one isn't already showing.
     */

    public void showAdIfAvailable(final DismissCallback callback) {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        Log.d("AppOpenManager", "showAdIfAvailable: with callback" + callback);
        // When ads are turned off, no ad shows and the caller still gets onAdClosed.
        if (!PreferenceManager.isAdd()) {
            if (callback != null) callback.onAdClosed();
            return;
        }
        // Shows only when no ad is on screen and one is loaded; otherwise control goes to the else
        // branch.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();

                            if (callback != null) {
                                callback.onAdClosed();
                            }
                            Log.e("AppOpenManager", "onAdDismissedFullScreenContent: ");
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            if (callback != null) {
                                callback.onAdClosed();
                            }
                            Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent: ");
                            isShowingAd = false;
                            // Starts a fresh load so a later foreground has an ad to try.
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            Log.e("AppOpenManager", "onAdShowedFullScreenContent: ");
                            isShowingAd = true;

                            // Loads the next ad as soon as this one appears. Because fetchAd nulls
                            // appOpenAd, the ad now on screen is never shown twice.
                            fetchAd();
                        }
                    };
            // The callback is attached before show() so that every display event reaches it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.e("AppOpenManager", "showAdIfAvailable: cannot Show ");

            // The caller is still told the ad closed, so its flow goes on even when nothing was
            // shown.
            if (callback != null) {
                callback.onAdClosed();
            }
            fetchAd();

        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Cleared on stop and destroy of the current activity, so a stopped activity is never kept as
     * the ad host; an older screen stopping after the next one started leaves it alone.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.e("AppOpenManager", "onStart: onResumeApp ");
        // Passes a null callback because nothing waits on this show; the Login screen never gets
        // an ad here.
        if (PreferenceManager.isAdd() && !(currentActivity instanceof Login)) {
            showAdIfAvailable(null);
        }
    }

    /**
     * Called when the caller may continue: after dismissal, after a failed show, when no ad could
     * be shown, or when ads are off.
     */
    public interface DismissCallback {
        public void onAdClosed();
    }


}
