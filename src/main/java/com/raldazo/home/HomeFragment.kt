/*
 * Builds the home menu: the view is inflated from home_fragment, and onViewCreated requests a
 * native ad into nativeAdView for users who have not upgraded. It then wires five GridMenuItem
 * entries to their click handlers. onResume hides the ad view and the upgrade entry once the
 * application reports an upgrade.
 */
package com.raldazo.home

import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.raldazo.MagicCubeApplication
import com.raldazo.widget.GridMenuItem
import com.felipereigosa.magiccube.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdView
import homemenu.BannerNativeAd
import homemenu.OpenGame
import homemenu.OpenHelp
import homemenu.RateUs
import homemenu.MoreApps
import homemenu.Upgrade
import i3.e3_2
import i3.f3_2
import i3.g0_2
import i3.j_2
import i3.p_2
import j4.c40
import j4.da0
import j4.i10

class HomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once per view creation, so an upgrade made later reaches the ad view only through
        // onResume.
        val upgraded = (requireContext()
            .applicationContext as MagicCubeApplication).isUpgraded()

        if (!upgraded) {
            // Read from this.view, which is set once onCreateView returns. It is null if the
            // layout lacks the id, and it is passed as is to BannerNativeAd.
            val nativeAdView = this.view?.findViewById<NativeAdView>(R.id.nativeAdView)

            // Builds the native ad loader and requests an ad for the view
            val adUnitId = getString(R.string.native_ad)
            val context = requireContext()
            val adManager = p_2.f.b
            val adService = j_2(adManager, context, adUnitId, i10()).d(context, false) as g0_2
            val listener = BannerNativeAd(nativeAdView, this)
            // A failed registration is only logged; the loader is still built and the request is
            // still sent.
            try {
                adService.F3(c40(listener))
            } catch (e: RemoteException) {
                da0.h("Failed to add google native ad listener", e)
            }
            // On failure a fallback loader is built, so loadAd below still runs.
            val adLoader = try {
                AdLoader(context, adService.b())
            } catch (e: RemoteException) {
                da0.e("Failed to build AdLoader.", e)
                AdLoader(context, e3_2(f3_2()))
            }
            adLoader.loadAd(AdRequest.Builder().build())
        }

        // The ?. calls skip any item missing from the layout instead of throwing.
        this.view?.findViewById<GridMenuItem>(R.id.home_game)?.setOnClickListener(OpenGame(this))
        this.view?.findViewById<GridMenuItem>(R.id.home_help)?.setOnClickListener(OpenHelp(this))
        this.view?.findViewById<GridMenuItem>(R.id.home_upgrade)?.setOnClickListener(Upgrade(this))
        this.view?.findViewById<GridMenuItem>(R.id.home_rate_us)?.setOnClickListener(RateUs(this))
        this.view?.findViewById<GridMenuItem>(R.id.home_more_apps)?.setOnClickListener(MoreApps(this))
    }

    override fun onResume() {
        super.onResume()
        val upgraded = (requireContext()
            .applicationContext as MagicCubeApplication).isUpgraded()

        // This only hides views. Nothing here shows them again when the flag reads false, so
        // visibility only ever moves to GONE.
        if (upgraded) {
            view?.findViewById<NativeAdView>(R.id.nativeAdView)?.visibility = View.GONE
            view?.findViewById<GridMenuItem>(R.id.home_upgrade)?.visibility = View.GONE
        }
    }
}
