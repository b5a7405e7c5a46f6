package adhelper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds one app-open ad: loads it when none is held and tells whether one is ready or showing.
 */
public final class AppOpenAdManager {

    /** The ads SDK's sample app-open unit, like the other units in strings.xml. */
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";

    public boolean isShowingAd = false;
    public AppOpenAd appOpenAd;
    private boolean loadingAd = false;

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public boolean isLoadingAd() {
        return loadingAd;
    }

    public void loadAd(Context context) {
        if (loadingAd || isAdAvailable()) {
            return;
        }
        loadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, AD_UNIT_ID, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadingAd = false;
            }
        });
    }
}
