// Stand-in for the ads SDK's AdRequest under its obfuscated name b3.e_2.
package b3;

import ads.AdRequest;

public class e_2 extends AdRequest {
    public e_2(a_2 builder) {
    }

    public static class a_2 extends AdRequest.Builder {
    }
}
