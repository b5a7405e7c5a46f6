package adhelper;

import com.raldazo.SplashActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows the interstitial over the splash screen as soon as it has loaded.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    private final SplashActivity splash;

    public InterstitialLoadCallback(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        ad.show(splash);
    }
}
