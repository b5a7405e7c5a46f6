// Stand-in for the ads SDK's interstitial ad; no network: a load hands a new ad to the callback at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private static InterstitialAd lastShown;
    private Activity shownOn;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        shownOn = activity;
        lastShown = this;
    }

    /** Test hook: the interstitial shown last in this process, null if none. */
    public static InterstitialAd getLastShown() {
        return lastShown;
    }

    /** Test hook: the activity the ad was shown on. */
    public Activity getShownOn() {
        return shownOn;
    }
}
