// Stand-in for the ads SDK's wrapper of an AdListener (obfuscated i3.w3_2).
package i3;

import com.google.android.gms.ads.AdListener;

public final class w3_2 {
    public final AdListener listener;

    public w3_2(AdListener listener) {
        this.listener = listener;
    }
}
