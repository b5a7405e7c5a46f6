// Stand-in for the ads SDK's banner view; no network: a load only keeps the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private OnPaidEventListener paidListener;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Loads a banner with the request. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** Test hook: the request of the last load, null before a load or after destroy(). */
    public AdRequest getRequest() {
        return request;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /** Test hook: the ad earned value; the paid-event listener, if any, gets it. */
    public void firePaidEvent(AdValue value) {
        if (paidListener != null) {
            paidListener.onPaidEvent(value);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        request = null;
        paidListener = null;
    }
}
