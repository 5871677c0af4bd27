// Stand-in for Google Mobile Ads' interstitial.InterstitialAd (shrunk name j4.a_2; b = load,
// c = setFullScreenContentCallback, e = show). A load succeeds on the main looper (unless a test made
// it fail) with an ad that shows nothing.
package j4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class a_2 {
    private FullScreenContentCallback callback;

    public static void b(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        LoadAdError error = MobileAds.takeLoadError();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) loadCallback.a(error);
            else loadCallback.b(new a_2());
        });
    }

    public void c(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        MobileAds.show(callback, null);
    }
}
