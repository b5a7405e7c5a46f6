// Stand-in for the in-app review SDK's service client (obfuscated h6.h_2); no store behind it.
package h6;

import android.content.Context;

public final class h_2 {
    final Context context;

    public h_2(Context context) {
        this.context = context;
    }
}
