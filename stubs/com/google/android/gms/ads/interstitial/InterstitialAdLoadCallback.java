// Stand-in for the ads SDK's load callback of an interstitial ad.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);
}
