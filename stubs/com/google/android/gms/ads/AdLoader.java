// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader and its Builder. A load
// succeeds on the main looper (unless a test made it fail) with a native ad that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request and ad unit are ignored: whether this load fails is settled by takeLoadError
     * right now, before the post, and no network is used.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = MobileAds.takeLoadError();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                if (builder.nativeAdListener != null) builder.nativeAdListener.onNativeAdLoaded(new NativeAd());
            } else if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(error);
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
