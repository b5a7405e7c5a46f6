package app.glue;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.adsupport.PaidEventListener;

import com.raldazo.GameActivity;
import com.felipereigosa.magiccube.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public BannerLayoutListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    /**
     * Runs on every layout pass, but layoutComplete, set only after the banner is attached, makes the
     * banner get built once.
     */
    @Override
    public final void onGlobalLayout() {
        GameActivity gameActivity = this.activity;
        if (!gameActivity.layoutComplete) {
            View viewGroup = gameActivity.layout;
            Context context = gameActivity;
            Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            AdView bannerView = new AdView(context);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            Intrinsics.checkNotNullExpressionValue(displayMetrics, "context.resources.displayMetrics");
            float density = displayMetrics.density;
            float width = viewGroup.getWidth();
            // A view not yet laid out reports width 0, so the display width is used as the
            // fallback.
            if (width == 0.0f) {
                width = displayMetrics.widthPixels;
            }
            // With a laid-out width of 1080 px at density 2.75, adWidth is 392.
            int adWidth = (int) (width / density);
            Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            int screenHeight = -1;
            Resources resources = applicationContext.getResources();
            if (resources != null) {
                DisplayMetrics screenMetrics = resources.getDisplayMetrics();
                if (screenMetrics != null && resources.getConfiguration() != null) {
                    screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
                }
            }
            AdSize adSize;
            // -1 means the screen height could not be read, so the preset size INVALID is used.
            if (screenHeight == -1) {
                adSize = AdSize.INVALID;
            } else {
                // Banner height follows the width, capped at 15% of the screen height (at most 90) and at least 50.
                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
                int height;
                if (adWidth > 655) {
                    height = Math.round(adWidth / 728.0f * 90.0f);
                } else if (adWidth > 632) {
                    height = 81;
                } else if (adWidth > 526) {
                    height = Math.round(adWidth / 468.0f * 60.0f);
                } else if (adWidth > 432) {
                    height = 68;
                } else {
                    height = Math.round(adWidth / 320.0f * 50.0f);
                }
                // With adWidth = 392 and a screen height of 800 dp: the formula gives 61, the cap is 90,
                // so the height is 61.
                adSize = new AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50));
            }
            adSize.adaptive = true;
            bannerView.setAdSize(adSize);
            bannerView.setAdUnitId(context.getResources().getString(R.string.banner_ad));
            bannerView.loadAd(adRequest);
            bannerView.setOnPaidEventListener(new PaidEventListener(bannerView));
            gameActivity.adView = bannerView;
            // Full width, height of the banner.
            gameActivity.layout.addView(gameActivity.adView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            gameActivity.layoutComplete = true;
        }
    }

    public final GameActivity activity;
}
