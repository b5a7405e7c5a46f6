package homemenu;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.raldazo.home.HomeFragment;

import j4.b40;

/**
 * Puts the native ad loaded for the home screen into its view; without the view there is
 * nowhere to put it.
 */
public final class BannerNativeAd implements NativeAd.OnNativeAdLoadedListener {

    private final NativeAdView nativeAdView;
    private final HomeFragment homeFragment;

    public BannerNativeAd(NativeAdView nativeAdView, HomeFragment homeFragment) {
        this.nativeAdView = nativeAdView;
        this.homeFragment = homeFragment;
    }

    @Override
    public void onNativeAdLoaded(b40 ad) {
        if (nativeAdView != null) {
            nativeAdView.setNativeAd(ad);
        }
    }
}
