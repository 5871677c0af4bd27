// Stand-in for Google Mobile Ads' rewarded.RewardedAdLoadCallback (shrunk name q4.d_2;
// a = onAdFailedToLoad, b = onAdLoaded).
package q4;

import com.google.android.gms.ads.LoadAdError;

public abstract class d_2 {
    public void a(LoadAdError loadAdError) {
    }

    public void b(c_2 rewardedAd) {
    }
}
