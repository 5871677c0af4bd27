// Stand-in for the Google native ads templates' com.google.android.ads.nativetemplates.TemplateView:
// a plain FrameLayout; the style and ad it is given show nothing.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(j3.a_2 styles) {
    }

    public void setNativeAd(com.google.android.gms.ads.nativead.a_2 nativeAd) {
    }
}
