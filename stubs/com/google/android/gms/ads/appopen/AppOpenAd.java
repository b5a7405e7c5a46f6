// Stand-in for the ads SDK's app-open ad; no network: a load hands a new ad to the callback at once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAd {
    private FullScreenContentCallback callback;
    private Activity shownOn;

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        callback.onAdLoaded(new AppOpenAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownOn = activity;
    }

    /** Test hook: the activity the ad was shown on, null if it was not shown. */
    public Activity getShownOn() {
        return shownOn;
    }

    /** Test hook: the user closes the shown ad. */
    public void dismiss() {
        callback.onAdDismissedFullScreenContent();
    }

    /** Test hook: the ad could not be shown. */
    public void failToShow(AdError error) {
        callback.onAdFailedToShowFullScreenContent(error);
    }
}
