// Stand-in for the ads SDK's ad-loader service (obfuscated i3.e3_2); no network: a load hands a
// new native ad to the builder's listener at once.
package i3;

import com.google.android.gms.ads.AdRequest;

import j4.b40;

public final class e3_2 {
    private final g0_2 builder;

    public e3_2(g0_2 builder) {
        this.builder = builder;
    }

    public void a(AdRequest request) {
        if (builder.nativeListener != null) {
            builder.nativeListener.a(new b40());
        }
    }
}
