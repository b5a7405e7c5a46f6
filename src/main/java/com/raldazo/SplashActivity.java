/*
 * Shows the splash layout and posts a DelayedAction to run after 3.5 seconds. Unless the
 * application reports an upgrade, it also starts loading a full-screen interstitial whose result
 * goes to InterstitialLoadCallback.
 */
package com.raldazo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;

import com.felipereigosa.magiccube.R;

import androidx.appcompat.app.AppCompatActivity;

import app.glue.DelayedAction;

import adhelper.InterstitialLoadCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SplashActivity extends AppCompatActivity {

    public SplashActivity() {
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);

        Handler handler = new Handler();
        // The delay runs whether or not the ad load succeeds.
        handler.postDelayed(new DelayedAction(0, this), 3500L);

        Context applicationContext = this.getApplicationContext();

        MagicCubeApplication app = null;
        if (applicationContext instanceof MagicCubeApplication) {
            app = (MagicCubeApplication) applicationContext;
        }

        // If the context is not a MagicCubeApplication, the ad is loaded, as if the user had not
        // upgraded.
        if (app == null || !app.isUpgraded()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            String adUnitId = this.getString(R.string.full_screen_ad);
            InterstitialAd.load(this, adUnitId, adRequest, new InterstitialLoadCallback(this));
        }
    }
}
