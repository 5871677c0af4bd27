// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (shrunk name y3.c_2;
// e = onAdFailedToLoad).
package y3;

import com.google.android.gms.ads.LoadAdError;

public abstract class c_2 {
    public void e(LoadAdError loadAdError) {
    }
}
