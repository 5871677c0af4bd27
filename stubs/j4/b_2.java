// Stand-in for Google Mobile Ads' interstitial.InterstitialAdLoadCallback (shrunk name j4.b_2;
// a = onAdFailedToLoad, b = onAdLoaded).
package j4;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public void a(LoadAdError loadAdError) {
    }

    public void b(a_2 interstitialAd) {
    }
}
