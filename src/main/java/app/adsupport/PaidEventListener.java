/*
 * Forwards each paid event from a banner to the application object, tagged "banner", so banner
 * earnings reach its revenue tracking.
 */
package app.adsupport;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;

import com.raldazo.MagicCubeApplication;

/**
 * Hands what a banner earned to the application's revenue tracking.
 */
public final class PaidEventListener implements OnPaidEventListener {

    private final AdView adView;

    public PaidEventListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // The banner's context leads to the application, and the cast holds only when
        // MagicCubeApplication is the app's Application class.
        MagicCubeApplication app = (MagicCubeApplication) adView.getContext().getApplicationContext();
        app.trackAdRevenue(adValue, "banner");
    }
}
