// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader (shrunk name y3.e_2; a = loadAd)
// and its Builder (a_2; c = forNativeAd, e = withAdListener, a = build). A load succeeds on the main
// looper (unless a test made it fail) with a native ad that shows nothing.
package y3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class e_2 {
    private final a_2 builder;

    private e_2(a_2 builder) {
        this.builder = builder;
    }

    public void a(AdRequest request) {
        LoadAdError error = MobileAds.takeLoadError();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                if (builder.nativeAdListener != null) builder.nativeAdListener.a(new com.google.android.gms.ads.nativead.a_2());
            } else if (builder.adListener != null) {
                builder.adListener.e(error);
            }
        });
    }

    public static class a_2 {
        private com.google.android.gms.ads.nativead.a_2.c_2 nativeAdListener;
        private c_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 c(com.google.android.gms.ads.nativead.a_2.c_2 listener) {
            nativeAdListener = listener;
            return this;
        }

        public a_2 e(c_2 listener) {
            adListener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }
}
