/*
 * Hosts the home screen and, on each create, runs either first-launch bookkeeping or a review
 * request. For users who have not upgraded, it keeps a native exit ad ready. onResume refreshes
 * adFree from the application and starts a load when no ad is held, and onBackPressed shows
 * ExitDialog instead of leaving while adFree is false. getSource, the Source entry point, hands
 * over the held ad and at once starts loading its successor.
 */
package com.raldazo

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.RemoteException
import androidx.appcompat.app.AppCompatActivity
import b6.a1_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.felipereigosa.magiccube.R
import dialogs.ExitDialog
import app.glue.AppData
import app.glue.HomeActivityListener
import app.glue.MarkFirstLaunchDone
import app.glue.ReviewRequester
import app.glue.Source
import h6.e_2
import h6.h_2
import i3.e3_2
import i3.f3_2
import i3.g0_2
import i3.p_2
import i3.w3_2
import j4.c40
import j4.da0
import j4.i10
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class HomeActivity : AppCompatActivity(), Source {

    /**
     * This is the ad held for getSource. This class only ever clears it, on load failure, and
     * never assigns a loaded ad itself.
     */
    @JvmField
    var nativeAd: NativeAd? = null
    /**
     * Stays false until the first onResume, so a back press before then shows the exit dialog.
     */
    var adFree = false

    override fun onBackPressed() {
        // Returning without calling super leaves the activity open while the dialog is shown.
        if (!adFree) {
            ExitDialog().show(supportFragmentManager, "EXIT_DIALOG")
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        val sharedPreferences = AppData.companion.getInstance(this)
            .sharedPreferences.value

        // The flag defaults to true when absent, so a fresh install takes the first branch. Once
        // it reads false, each later onCreate launches ReviewRequester instead.
        val firstLaunch = sharedPreferences.getBoolean("app_rated", true)
        if (firstLaunch) {
            val appData = AppData.companion.getInstance(this)
            // Runs on the IO dispatcher in GlobalScope, so the job is not cancelled when this
            // activity is destroyed.
            GlobalScope.launch(Dispatchers.IO, block = MarkFirstLaunchDone(appData, null) as suspend CoroutineScope.() -> Unit)
        } else {
            // Scope on the main dispatcher with its own job
            val scopeContext = SupervisorJob() + Dispatchers.Main
            CoroutineScope(scopeContext).launch(block = ReviewRequester(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun loadNativeAd() {
        val adUnitId = getString(R.string.native_exit_ad)
        val adManager = p_2.f.b
        val adService = i3.j_2(adManager, this, adUnitId, i10()).d(this, false) as g0_2
        val listener = HomeActivityListener(this)
        try {
            adService.F3(c40(listener))
        } catch (e: RemoteException) {
            da0.h("Failed to add google native ad listener", e)
        }
        val adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // Clearing the field on failure lets the next onResume start another load.
                this@HomeActivity.nativeAd = null
            }
        }
        try {
            adService.K0(w3_2(adListener))
        } catch (e: RemoteException) {
            da0.h("Failed to set AdListener.", e)
        }
        // If building the loader throws, a fallback loader is created so loadAd below still runs.
        val adLoader = try {
            AdLoader(this, adService.b())
        } catch (e: RemoteException) {
            da0.e("Failed to build AdLoader.", e)
            AdLoader(this, e3_2(f3_2()))
        }
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Returns the ad held before this call, which may be null, and then starts a fresh load. The
     * new ad is not what this call returns.
     */
    override fun getSource(): NativeAd? {
        val nativeAdToReturn = this.nativeAd
        loadNativeAd()
        return nativeAdToReturn
    }

    override fun onResume() {
        super.onResume()
        val app = application as MagicCubeApplication
        adFree = app.isUpgraded()
        if (adFree) {
            return
        }
        if (this.nativeAd == null) {
            loadNativeAd()
        }
    }

    companion object {
        @JvmStatic
        suspend fun requestReview(activity: HomeActivity) {
            // Enables the named dialog wrapper component, with DONT_KILL_APP keeping the process
            // alive, before the manager calls that follow. Any exception ends the attempt
            // silently, so the caller never sees a failure.
            try {
                val packageManager = activity.packageManager
                val componentName = ComponentName(activity.packageName,
                    "com.google.android.play.core.common.PlayCoreDialogWrapperActivity")
                packageManager.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

                // Falls back to the activity itself if the application context is null.
                val context = activity.applicationContext ?: activity
                val manager = e_2(h_2(context))
                val request = a1_2.k(manager)

                manager.a(activity, request)
            } catch (ex: Exception) {
                // Failures of the review flow are ignored
            }
        }
    }
}
