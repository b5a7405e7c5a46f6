/*
 * Tests the app's activities and application under Robolectric, reading results through test hooks
 * on the ad, billing, analytics and review classes that report what was shown, launched or logged.
 * The upgrade flag passes through shared preferences: upgrade() writes it, and a pause and resume
 * makes an open activity act on it. Posted work and delays run only when a test drives the main
 * looper, with idle() for work due now and idleMainLooper for timed delays.
 */
package com.raldazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.glue.AppData;
import com.android.billingclient.api.Purchase;
import com.felipereigosa.magiccube.R;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app shell's jobs, driven through the activities and the application as Robolectric starts them. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    private MagicCubeApplication app;

    @Before
    public void setUp() {
        app = (MagicCubeApplication) RuntimeEnvironment.getApplication();
        AppData.instance = null; // a fresh application per test: the shared holder must not keep the last one
    }

    /**
     * commit() writes synchronously, so the flag is in place before the next activity or lifecycle
     * step reads it.
     */
    private void upgrade() {
        ((SharedPreferences) app.sharedPreferences.getValue()).edit().putBoolean("upgraded", true).commit();
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper without moving its clock, so
        // delayed tasks still need idleMainLooper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashOpensHomeAfterItsDelayWithTheInterstitialShown() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(splash, InterstitialAd.getLastShown().getShownOn());
        // After 3 s nothing has started, and after 3.5 s home has, so the splash delay lies
        // between the two.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void upgradedSplashLoadsNoInterstitial() {
        upgrade();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        InterstitialAd last = InterstitialAd.getLastShown();
        // getLastShown is kept for the whole process, so an ad from an earlier test is allowed as
        // long as this splash did not show it.
        assertTrue(last == null || last.getShownOn() != splash);
    }

    private static Intent click(Activity activity, int id) {
        // getNextStartedActivity removes the intent it returns, so each click reads only the
        // activity it started itself.
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeMenuOpensEachItemsScreenAndHidesTheAdOnceUpgraded() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        NativeAdView adView = home.findViewById(R.id.nativeAdView);
        assertNotNull(adView.getNativeAd());
        assertEquals(GameActivity.class.getName(), click(home, R.id.home_game).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), click(home, R.id.home_help).getComponent().getClassName());
        assertEquals("market://details?id=com.felipereigosa.magiccube", click(home, R.id.home_rate_us).getDataString());
        Intent moreApps = click(home, R.id.home_more_apps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getDataString().startsWith("market://search?q=pub:"));
        click(home, R.id.home_upgrade);
        assertEquals("upgrade", app.billingClient.getLaunchedFlow().getSkuDetails().getSku());

        upgrade();
        // The upgrade is acted on when the activity resumes, hence the pause and resume.
        controller.pause().resume();
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_upgrade).getVisibility());
    }

    @Test
    public void firstLaunchMarksItselfAndLaterLaunchesRequestAReview() throws InterruptedException {
        // app_rated is read with true as the default, so the loop waits until the first launch
        // writes false, giving up after 100 tries of 20 ms, 2 s in all.
        SharedPreferences prefs = app.getSharedPreferences("appdata_prefs", 0);
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 100 && prefs.getBoolean("app_rated", true); i++) {
            Thread.sleep(20); // the first-launch body runs on the IO dispatcher
        }
        assertFalse(prefs.getBoolean("app_rated", true));
        // After idling, h6.e_2 records no launch on the first home; only the later one, started
        // with app_rated already false, is recorded.
        idle();
        assertNotSame(first, h6.e_2.getLastLaunchedOn());

        HomeActivity later = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertSame(later, h6.e_2.getLastLaunchedOn());
    }

    @Test
    public void aFailedReviewRequestIsIgnored() {
        // Starting with app_rated already false skips the first-launch path, and failNextReview
        // makes the next request fail.
        app.getSharedPreferences("appdata_prefs", 0).edit().putBoolean("app_rated", false).commit();
        h6.e_2.failNextReview(new RuntimeException("no store"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The failure is absorbed: nothing is recorded as launched and home stays open.
        assertNotSame(home, h6.e_2.getLastLaunchedOn());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backOnHomeAsksToLeaveWithTheNativeAdAndLeavingFinishes() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NativeAd heldAd = home.nativeAd;
        assertNotNull(heldAd);
        home.onBackPressed();
        // The dialog fragment's transaction takes effect only once the looper runs.
        idle();
        DialogFragment exit = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("EXIT_DIALOG");
        AlertDialog dialog = (AlertDialog) exit.getDialog();
        assertTrue(dialog.isShowing());
        // The exit dialog shows the same native ad object the home screen already holds.
        assertSame(heldAd, findNativeAdView(dialog.getWindow().getDecorView()).getNativeAd());
        assertFalse(home.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    /**
     * Depth-first search of the view tree; returns the first NativeAdView found, or null when
     * there is none.
     */
    private static NativeAdView findNativeAdView(View view) {
        if (view instanceof NativeAdView) {
            return (NativeAdView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NativeAdView found = findNativeAdView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void helpShowsItsFourteenPagesInOrder() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewPager pager = help.findViewById(R.id.viewPagerMain);
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(14, adapter.getCount());
        for (int i = 0; i < 14; i++) {
            ImageView page = (ImageView) adapter.instantiateItem(pager, i);
            int resId = shadowOf(page.getDrawable()).getCreatedFromResId();
            // The underscore keeps page 1 from matching the h10_ to h14_ names: for i = 0 the
            // entry must start with h1_.
            assertTrue(help.getResources().getResourceEntryName(resId).startsWith("h" + (i + 1) + "_"));
        }
    }

    @Test
    public void aDeliveredUpgradePurchaseIsConsumedAndUpgrades() {
        assertTrue(app.billingReady);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        app.launchUpgradeFlow(home);
        assertEquals("upgrade", app.billingClient.getLaunchedFlow().getSkuDetails().getSku());
        // Launching the flow alone does not upgrade; only the delivered purchase does.
        assertFalse(app.isUpgraded());
        app.billingClient.deliverPurchase(new Purchase("purchase-token"));
        assertTrue(app.isUpgraded());
    }

    @Test
    public void upgradeWithoutBillingReadyConnectsAgain() {
        // With billing marked not ready, the launch reconnects instead of opening a flow, and the
        // reconnect sets billingReady again.
        app.billingReady = false;
        app.launchUpgradeFlow(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertTrue(app.billingReady);
        assertNull(app.billingClient.getLaunchedFlow());
    }

    private AdView startGameWithBanner(ActivityController<GameActivity> controller) {
        controller.setup();
        // Idles so that work the game activity posted during setup has run before adView is read.
        idle();
        return controller.get().adView;
    }

    @Test
    public void gameBannerRevenueIsLoggedFromOneCent() {
        AdView banner = startGameWithBanner(Robolectric.buildActivity(GameActivity.class));
        // The list is taken before the events fire and checked after, so it is the live record of
        // logged events.
        List<Bundle> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        banner.firePaidEvent(new AdValue(6000, "USD"));
        // 6000 micros is 0.006, below one cent, so it is only cached; the next 5000 makes 0.011,
        // which is logged as one event, and the cache is reset to 0.
        assertEquals(0.006f, app.sharedPref.getFloat("TroasCache", 0f), 1e-6f);
        assertTrue(events.isEmpty());
        banner.firePaidEvent(new AdValue(5000, "USD"));
        assertEquals(1, events.size());
        assertEquals(0.011, events.get(0).getDouble("value"), 1e-6);
        assertEquals("USD", events.get(0).getString("currency"));
        assertEquals("banner", events.get(0).getString("ad_type"));
        // The default of -1 shows the cache was written back to 0 rather than removed.
        assertEquals(0f, app.sharedPref.getFloat("TroasCache", -1f), 0f);
    }

    @Test
    public void appOpenAdLoadsOnForegroundAndShowsOnTheNextOne() {
        // Starts androidx startup, which sets up the process lifecycle that the app-open ad
        // manager follows.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.felipereigosa.magiccube.androidx-startup");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        AppOpenAd ad = app.appOpenAdManager.appOpenAd;
        assertNotNull(ad);
        assertNull(ad.getShownOn());

        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the process counts as stopped after 700 ms
        // Coming back to the foreground shows the loaded ad on the resumed activity.
        controller.restart().start().resume();
        assertSame(controller.get(), ad.getShownOn());
        assertTrue(app.appOpenAdManager.isShowingAd);

        ad.dismiss();
        assertFalse(app.appOpenAdManager.isShowingAd);
        // Dismissing ends the showing state and loads a replacement ad.
        assertNotSame(ad, app.appOpenAdManager.appOpenAd);
    }

    @Test
    public void gameBannerSitsUnderTheGameViewSizedFromTheScreenUntilUpgraded() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
        AdView banner = startGameWithBanner(controller);
        GameActivity game = controller.get();
        assertEquals(2, game.layout.getChildCount());
        assertSame(game.glView, game.layout.getChildAt(0));
        assertSame(banner, game.layout.getChildAt(1));
        float density = game.getResources().getDisplayMetrics().density;
        // The banner width in dp is the layout width in pixels over density, truncated: 1080 px at
        // density 3 gives 360.
        assertEquals((int) (game.layout.getWidth() / density), banner.getAdSize().getWidth());
        assertEquals(50, banner.getAdSize().getHeight());
        assertEquals(game.getString(R.string.banner_ad), banner.getAdUnitId());
        assertNotNull(banner.getRequest());

        upgrade();
        controller.pause().resume();
        // Once upgraded, the resume removes the banner from the layout and drops the field,
        // leaving only the GL view.
        assertNull(game.adView);
        assertEquals(1, game.layout.getChildCount());
    }
}
