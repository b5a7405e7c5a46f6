// Stand-in for the ads SDK's NativeAd.
package com.google.android.gms.ads.nativead;

import j4.b40;

public abstract class NativeAd {
    /** Gets a loaded native ad. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(b40 ad);
    }
}
