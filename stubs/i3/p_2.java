// Stand-in for the ads SDK's shared client (obfuscated i3.p_2); no network.
package i3;

import android.content.Context;

public final class p_2 {
    public static final p_2 f = new p_2();
    public final Client b = new Client();

    /** Makes the loader builders of native ads. */
    public static final class Client {
        public g0_2 newLoaderBuilder(Context context, String adUnitId) {
            return new g0_2(context, adUnitId);
        }
    }
}
