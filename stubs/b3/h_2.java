// Stand-in for the ads SDK's AdView under its obfuscated name b3.h_2; no network.
package b3;

import android.content.Context;

import ads.AdView;

public class h_2 extends AdView {
    public h_2(Context context) {
        super(context);
    }

    /** Loads a banner with the request. */
    public void b(e_2 request) {
        this.request = request;
    }
}
