// Stand-in for the ads SDK's wrapper of a native-ad-loaded listener (obfuscated j4.c40).
package j4;

import p3.b_2;

public final class c40 {
    private final b_2.c_2 listener;

    public c40(b_2.c_2 listener) {
        this.listener = listener;
    }

    public void a(b40 ad) {
        listener.a(ad);
    }
}
