// Stand-in for the ads SDK's NativeAd (obfuscated p3.b_2).
package p3;

import j4.b40;

public abstract class b_2 {
    /** Gets a loaded native ad. */
    public interface c_2 {
        void a(b40 ad);
    }
}
