/*
 * Application object that ties together ads, billing and the stored upgrade flag. onCreate
 * configures the ads SDK, builds the billing client with a PurchaseForwarder, sets up billing,
 * registers itself for activity callbacks and observes the process lifecycle. onActivityStarted
 * records the current activity, and the process onStart uses it to show or load an app-open ad
 * unless the user has upgraded. The upgrade flag lives in lazily opened preferences and is written
 * by the static consume callback, then read by isUpgraded across the app. Ad revenue is summed in
 * the default preferences and passed to analytics in batches of at least 0.01.
 */
package com.raldazo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import s2.a_2;
import s2.b_2;
import s2.BillingFlowParams;
import s2.BillingResult;
import s2.ConsumeParams;

import app.glue.ApplicationListener;
import app.glue.BillingSetupListener;
import app.glue.ConsumeResultForwarder;
import app.glue.PurchaseForwarder;

import adhelper.AppOpenAdManager;
import adhelper.AppOpenContentCallback;
import adhelper.DeviceIds;

import com.google.android.gms.ads.appopen.AppOpenAd;

import callbacks.AdState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MagicCubeApplication extends MultiDexApplication
        implements Application.ActivityLifecycleCallbacks {

    public static final int DEFAULT_VALUE;
    /**
     * Replaced only when no app-open ad is loading, so a load keeps the activity it started with.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;
    public SharedPreferences sharedPref;
    public final PurchaseForwarder purchasesUpdatedListener;
    /**
     * Searched by launchUpgradeFlow for the entry whose SKU is "upgrade"; with no match the flow
     * does nothing.
     */
    public final ArrayList skuDetailsList;
    /**
     * Kotlin lazy opens "shred_prefs" on the first getValue and reuses it after that.
     */
    public final Lazy sharedPreferences;
    public b_2 billingClient;
    /**
     * When false, launchUpgradeFlow passes a new BillingSetupListener to f instead of starting a
     * purchase.
     */
    public boolean billingReady;

    public interface Callback {
        void onComplete();
    }

    public MagicCubeApplication() {
        this.skuDetailsList = new ArrayList();

        // Lazily opens the preferences that hold the upgrade flag
        final class SharedPrefsSupplier extends Lambda implements Function0 {
            public SharedPrefsSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return MagicCubeApplication.this.getApplicationContext().getSharedPreferences("shred_prefs", 0);
            }
        }
        // The supplier is an inner class, so it reaches getApplicationContext only when first
        // invoked.
        SharedPrefsSupplier supplier = new SharedPrefsSupplier();
        this.sharedPreferences = LazyKt.lazy(supplier);

        this.purchasesUpdatedListener = new PurchaseForwarder(this);
    }

    /**
     * A missing key reads as false, so a fresh install counts as not upgraded.
     */
    public final boolean isUpgraded() {
        Object prefs = this.sharedPreferences.getValue();
        return ((SharedPreferences) prefs).getBoolean("upgraded", false);
    }

    /**
     * Has three outcomes: billing not ready passes a BillingSetupListener to f and returns;
     * already upgraded does nothing; otherwise the first "upgrade" SKU is wrapped in
     * BillingFlowParams and passed to d with the activity.
     */
    public final void launchUpgradeFlow(Activity activity) {

        if(billingReady == false){
            billingClient.f(new BillingSetupListener(this));
        }
        else if (!this.isUpgraded()) {

            SkuDetails upgradeDetails = null;
            Iterator iterator = this.skuDetailsList.iterator();

            while(iterator.hasNext()) {
                Object next = iterator.next();
                SkuDetails it = (SkuDetails)next;
                if (Intrinsics.areEqual(((SkuDetails)it).getSku(), "upgrade")) {
                    upgradeDetails = (SkuDetails) next;
                    break;
                }
            }

            SkuDetails skuDetails = upgradeDetails;
            if (skuDetails != null) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails(skuDetails);
                BillingFlowParams billingParams = builder.build();
                billingClient.d(activity, billingParams);
            }

        }
    }

    /**
     * Example: a cached 0.007 plus valueMicros 4000 (0.004) gives 0.011, which reaches 0.01, so
     * the bundle goes to analytics and the cache resets to 0; the 0.004 alone would just be
     * stored.
     */
    public final void trackAdRevenue(AdValue adValue, String adType) {
        Intrinsics.checkNotNullParameter(adValue, "adValue");

        float value = adValue.getValueMicros() / 1000000.0F;

        // sharedPref is set at the end of onCreate, so this must not run before onCreate.
        float totalTroas = sharedPref.getFloat("TroasCache", 0.0f);

        totalTroas += value;

        SharedPreferences.Editor editor = this.sharedPref.edit();
        // Revenue is accumulated until it reaches 0.01 before it is logged
        if (totalTroas >= 0.01) {
            Bundle params = new Bundle();
            // The logged value is the whole accumulated total, not just this ad's value.
            double revenue = totalTroas;
            String currencyCode = adValue.getCurrencyCode();
            Intrinsics.checkNotNullExpressionValue(currencyCode, "adValue.currencyCode");
            params.putDouble("value", revenue);
            params.putString("currency", currencyCode);
            params.putString("ad_type", adType);
            FirebaseAnalytics.getInstance(this).a(params);
            editor.putFloat("TroasCache", 0.0f);
        } else {
            editor.putFloat("TroasCache", totalTroas);
        }

        // commit writes synchronously, so the next call reads the updated cache.
        editor.commit();
    }

    public void onCreate() {
        super.onCreate();

        // The test device setting is applied before MobileAds.initialize.
        RequestConfiguration.Builder configBuilder = new RequestConfiguration.Builder();
        configBuilder.setTestDeviceIds(DeviceIds.getTestDeviceIds());
        MobileAds.setRequestConfiguration(configBuilder.build());

        MobileAds.initialize(this, new ApplicationListener());

        a_2.a_3 builder = a_2.a(this);
        builder.c(purchasesUpdatedListener);
        builder.b();
        billingClient = builder.a();
        // Setup is attempted at once; launchUpgradeFlow retries it while billingReady is false.
        billingClient.f(new BillingSetupListener(this));

        this.appOpenAdManager = new AppOpenAdManager();
        this.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            // Shows the app-open ad if one is loaded, otherwise starts loading one
            @Override
            public final void onStart(LifecycleOwner owner) {
                if (!MagicCubeApplication.this.isUpgraded()) {
                    MagicCubeApplication application = MagicCubeApplication.this;
                    Activity activity = application.currentActivity;
                    if (activity != null) {
                        AppOpenAdManager adManager = application.appOpenAdManager;
                        AdState adState = new AdState();
                        // isShowingAd keeps a second show from starting while one is on screen.
                        if (!adManager.isShowingAd) {
                            if (!adManager.isAdAvailable()) {
                                adManager.loadAd(activity);
                            } else if (!(activity instanceof SplashActivity)) {
                                AppOpenAd ad = adManager.appOpenAd;
                                if (ad != null) {
                                    ad.setFullScreenContentCallback(new AppOpenContentCallback(adManager, adState, activity));
                                }
                                // The flag is set before show so that a start arriving meanwhile
                                // skips this path.
                                adManager.isShowingAd = true;
                                AppOpenAd shownAd = adManager.appOpenAd;
                                if (shownAd != null) {
                                    shownAd.show(activity);
                                }
                            }
                        }
                    }
                }
            }

            public final void b() {}

            public final void d() {}

            public final void onDestroy() {}

            public final void onPause() {}

            public final void onResume() {}
        });

        // This name and MODE_PRIVATE match the file used by getDefaultSharedPreferences.
        String defaultPreferencesName = this.getPackageName() + "_preferences";
        SharedPreferences sharedPreferences = this.getSharedPreferences(defaultPreferencesName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(this)");
        this.sharedPref = sharedPreferences;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!this.appOpenAdManager.isLoadingAd()) {
            this.currentActivity = activity;
        }
    }

    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * MultiDex is installed right after the base context is attached, before onCreate runs.
     */
    public final void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * The upgrade flag is written only when the response code is 0; apply writes in the
     * background, and any other code leaves the flag false.
     */
    public static void markUpgraded$lambda$0(MagicCubeApplication this$0, BillingResult billingResult, String purchaseToken) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        // Response code 0 means the purchase was consumed successfully
        if (billingResult.getResponseCode() == 0){
            Object prefs = this$0.sharedPreferences.getValue();
            Intrinsics.checkNotNullExpressionValue(prefs, "<get-sharedPreferences>(...)");
            ((SharedPreferences)prefs).edit().putBoolean("upgraded", true).apply();
        }
    }

    /**
     * A non-zero response or a null list does nothing; otherwise each purchase token is wrapped in
     * ConsumeParams and passed to b with a ConsumeResultForwarder.
     */
    public static void acknowledgePurchases$lambda$1(MagicCubeApplication this$0, BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0 && purchases != null) {

            Iterator iterator = purchases.iterator();

            while(iterator.hasNext()) {
                Purchase purchase = (Purchase)iterator.next();

                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");

                ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                ConsumeParams consumeParams = builder.build();

                ConsumeResultForwarder listener = new ConsumeResultForwarder(this$0);
                b_2 billingClient = this$0.billingClient;
                if (billingClient != null)
                    billingClient.b(consumeParams, listener);
                else{
                    // A null client throws on the first purchase and ends the loop.
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                }
            }
        }

    }

    static {
        DEFAULT_VALUE = 0;
    }

}
