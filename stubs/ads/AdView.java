// Stand-in for the ads SDK's banner view; no network: a load only keeps the request.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

import b3.f_2;

public class AdView extends FrameLayout {
    private f_2 adSize;
    private String adUnitId;
    private OnPaidEventListener paidListener;
    protected AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public f_2 getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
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
