// Stand-in for the ads SDK's wrapper of a native-ad-loaded listener (obfuscated j4.c40).
package j4;

import com.google.android.gms.ads.nativead.NativeAd;

public final class c40 {
    private final NativeAd.OnNativeAdLoadedListener listener;

    public c40(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void a(b40 ad) {
        listener.onNativeAdLoaded(ad);
    }
}
