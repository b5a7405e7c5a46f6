// Stand-in for the ads SDK's wrapper of an AdListener (obfuscated i3.w3_2).
package i3;

import b3.c_2;

public final class w3_2 {
    public final c_2 listener;

    public w3_2(c_2 listener) {
        this.listener = listener;
    }
}
