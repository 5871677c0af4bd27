/*
 * Loads one rewarded ad at a time, shows it, and forwards its events to an AdCallback: onLoaded
 * after a load, onLoadFailed(0) on any load failure, onRewarded when the reward is earned, and
 * onDismissed when the ad closes. A full-screen callback is attached to each newly loaded ad. It
 * sets and clears the shared AppOpenManager.isShowingAd flag and starts loading the next ad as
 * soon as one is shown.
 */
package app.config;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import utils.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAdHelper {

    String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    Activity activity;
    AdCallback callback;
    private RewardedAd rewardedAd;
    private int loadAttempts = 0;

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Holds the listener from the latest showAdWithListener call and is reused on later dismissals
     * until replaced; showAd clears it by passing null.
     */
    private DismissListener dismissListener;

    public RewardedAdHelper(Activity activity, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
        loadAd();
    }

    private void attachFullScreenCallback() {
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    AppOpenManager.isShowingAd = false;
                    Log.e("AdMobInitialize", "onAdDismissedFullScreenContent " + callback);
                    callback.onDismissed();
                    if (dismissListener != null) {
                        dismissListener.onDismissed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A show failure drops the ad without reloading, so isAdLoaded stays false
                    // until loadAd is called again, and the AdCallback is not told.
                    rewardedAd = null;
                    AppOpenManager.isShowingAd = false;
                    Log.e("AdMobInitialize", "onAdFailedToShowFullScreenContent" + adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    AppOpenManager.isShowingAd = true;
                    // The reload nulls rewardedAd while the shown ad is still on screen. Dismissal
                    // is still reported because this callback was attached to the shown ad object.
                    loadAd();
                }
            });
        }
    }


    public boolean isAdLoaded() {
        return rewardedAd != null;
    }


    public void loadAd() {
        // Each call starts a new load and drops any loaded ad first, so isAdLoaded stays false
        // until the load completes.
        if (rewardedAd != null) {
            rewardedAd = null;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, GameHelper.rewardedAdId, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                        Log.e("AdMobInitialize", "onAdFailedToLoad" + loadAdError.toString());
                        // The reported error code is always 0, whatever the LoadAdError holds.
                        callback.onLoadFailed(0);
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardAd) {
                        Log.e("AdMobInitialize", "onAdLoaded: " + rewardAd.hashCode());
                        rewardedAd = rewardAd;
                        // The full-screen callback must be attached right after the ad is stored
                        // and before any show, or dismissal and flag handling would not run.
                        attachFullScreenCallback();
                        callback.onLoaded();
                    }
                });
    }


    public void showAd(Activity activity) {
        showAdWithListener(activity, null);
    }

    public void showAdWithListener(Activity activity, DismissListener listener) {
        // When no ad is loaded nothing happens and no callback fires, so callers should check
        // isAdLoaded first.
        if (rewardedAd != null) {
            dismissListener = listener;

            Log.d("AdMobInitialize", "showVideo: " + rewardedAd.hashCode());
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d("AdMobInitialize", "onUserEarnedReward: ");
                    callback.onRewarded();
                }
            });
        }
    }
}
