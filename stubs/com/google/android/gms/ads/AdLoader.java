// Stand-in for the ads SDK's AdLoader; no network.
package com.google.android.gms.ads;

import android.content.Context;

import i3.e3_2;

public class AdLoader {
    private final e3_2 service;

    public AdLoader(Context context, e3_2 service) {
        this.service = service;
    }

    /** Loads one ad with the request. */
    public void loadAd(AdRequest request) {
        service.a(request);
    }
}
