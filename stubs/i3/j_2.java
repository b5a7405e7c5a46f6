// Stand-in for the ads SDK's call that makes a native-ad loader builder (obfuscated i3.j_2).
package i3;

import android.content.Context;

import j4.i10;

public final class j_2 {
    private final p_2.Client client;
    private final String adUnitId;

    public j_2(p_2.Client client, Context context, String adUnitId, i10 adapterCreator) {
        this.client = client;
        this.adUnitId = adUnitId;
    }

    public g0_2 d(Context context, boolean remote) {
        return client.newLoaderBuilder(context, adUnitId);
    }
}
