// Stand-in for the ads SDK's native-ad loader builder (obfuscated i3.g0_2); no network.
package i3;

import android.content.Context;

import j4.c40;

public class g0_2 {
    final Context context;
    final String adUnitId;
    c40 nativeListener;
    w3_2 adListener;

    public g0_2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Sets who gets the loaded native ad. */
    public void F3(c40 listener) {
        nativeListener = listener;
    }

    /** Sets the ad listener. */
    public void K0(w3_2 listener) {
        adListener = listener;
    }

    public e3_2 b() {
        return new e3_2(this);
    }
}
