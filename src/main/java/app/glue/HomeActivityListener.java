/*
 * Stores each loaded native ad in the HomeActivity's nativeAd field, so a later load replaces the
 * earlier reference; nothing else is done with the ad here.
 */
package app.glue;

import com.google.android.gms.ads.nativead.NativeAd;
import com.raldazo.HomeActivity;

import j4.b40;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActivityListener implements NativeAd.OnNativeAdLoadedListener {
    public HomeActivityListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onNativeAdLoaded(b40 loadedAd) {
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        homeActivity.nativeAd = loadedAd;
    }

    public final HomeActivity activity;
}
