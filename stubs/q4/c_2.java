// Stand-in for Google Mobile Ads' rewarded.RewardedAd (shrunk name q4.c_2; b = load,
// c = setFullScreenContentCallback, d = show). A load succeeds on the main looper (unless a test made
// it fail) with an ad that shows nothing; show reports shown, the reward, then dismissed.
package q4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class c_2 {
    private FullScreenContentCallback callback;

    public static void b(Context context, String adUnitId, AdRequest request, d_2 loadCallback) {
        LoadAdError error = MobileAds.takeLoadError();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) loadCallback.a(error);
            else loadCallback.b(new c_2());
        });
    }

    public void c(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void d(Activity activity, y3.o_2 rewardListener) {
        MobileAds.show(callback, () -> rewardListener.a(new b_2()));
    }
}
