// Stand-in for the ads SDK's native-ad view: it holds the ad put in it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import p3.b_2;

public class NativeAdView extends FrameLayout {
    private b_2 nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(b_2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    /** Test hook: the ad put in this view. */
    public b_2 getNativeAd() {
        return nativeAd;
    }
}
