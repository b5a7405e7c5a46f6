// Stand-in for the ads SDK's AdLoader (obfuscated b3.d_2); no network.
package b3;

import android.content.Context;

import i3.e3_2;

public class d_2 {
    private final e3_2 service;

    public d_2(Context context, e3_2 service) {
        this.service = service;
    }

    /** Loads one ad with the request. */
    public void a(e_2 request) {
        service.a(request);
    }
}
