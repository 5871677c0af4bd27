package app.config;

import android.app.Activity;
import android.util.Log;

import q4.b_2;

import utils.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAdHelper {

    String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    Activity activity;
    AdCallback callback;
    private q4.c_2 rewardedAd;
    private int loadAttempts = 0;

    public interface DismissListener {
        void onDismissed();
    }

    private DismissListener dismissListener;

    public RewardedAdHelper(Activity activity, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
        loadAd();
    }

    private void attachFullScreenCallback() {
        if (rewardedAd != null) {
            rewardedAd.c(new FullScreenContentCallback() {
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
                    rewardedAd = null;
                    AppOpenManager.isShowingAd = false;
                    Log.e("AdMobInitialize", "onAdFailedToShowFullScreenContent" + adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    AppOpenManager.isShowingAd = true;
                    loadAd();
                }
            });
        }
    }


    public boolean isAdLoaded() {
        return rewardedAd != null;
    }


    public void loadAd() {
        if (rewardedAd != null) {
            rewardedAd = null;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        q4.c_2.b(activity, GameHelper.playerPhotoUrl, adRequest,
                new q4.d_2() {
                    @Override
                    public void a(LoadAdError loadAdError) {
                        rewardedAd = null;
                        Log.e("AdMobInitialize", "onAdFailedToLoad" + loadAdError.toString());
                        callback.onLoadFailed(0);
                    }

                    @Override
                    public void b(q4.c_2 rewardAd) {
                        Log.e("AdMobInitialize", "onAdLoaded: " + rewardAd.hashCode());
                        rewardedAd = rewardAd;
                        attachFullScreenCallback();
                        callback.onLoaded();
                    }
                });
    }


    public void showAd(Activity activity) {
        showAdWithListener(activity, null);
    }

    public void showAdWithListener(Activity activity, DismissListener listener) {
        if (rewardedAd != null) {
            dismissListener = listener;

            Log.d("AdMobInitialize", "showVideo: " + rewardedAd.hashCode());
            rewardedAd.d(activity, new y3.o_2() {
                @Override
                public void a(b_2 rewardItem) {
                    Log.d("AdMobInitialize", "onUserEarnedReward: ");
                    callback.onRewarded();
                }
            });
        }
    }
}
