// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (shrunk name a_2;
// a = destroy, f = getIcon). The ad shows nothing: it has no icon.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class a_2 {
    public void a() {
    }

    public b_2 f() {
        return null;
    }

    /** NativeAd.Image (a = getDrawable). */
    public abstract static class b_2 {
        public abstract Drawable a();
    }

    /** NativeAd.OnNativeAdLoadedListener (a = onNativeAdLoaded). */
    public interface c_2 {
        void a(a_2 nativeAd);
    }
}
