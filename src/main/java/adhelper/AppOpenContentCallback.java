package adhelper;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.raldazo.MagicCubeApplication;

/**
 * Ends the showing of an app-open ad, whether it was closed or could not be shown: the ad is
 * dropped, the callback told, and the next ad requested.
 */
public final class AppOpenContentCallback extends FullScreenContentCallback {

    private final AppOpenAdManager manager;
    private final MagicCubeApplication.Callback callback;
    private final Activity activity;

    public AppOpenContentCallback(AppOpenAdManager manager, MagicCubeApplication.Callback callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        finish();
    }

    private void finish() {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        callback.onComplete();
        manager.loadAd(activity);
    }
}
