// Stand-in for the ads SDK's entry point; no network: initializing completes at once.
package ads;

import android.content.Context;

import g3.a_2;
import g3.b_2;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void initialize(Context context, b_2 listener) {
        listener.a(new a_2());
    }
}
