// Stand-in for the ads SDK's logger (obfuscated j4.da0).
package j4;

import android.util.Log;

public final class da0 {
    private static final String TAG = "Ads";

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
