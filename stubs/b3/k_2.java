// Stand-in for the ads SDK's LoadAdError (obfuscated b3.k_2).
package b3;

import ads.AdError;

public class k_2 extends AdError {
    public k_2(int code, String message) {
        super(code, message);
    }
}
