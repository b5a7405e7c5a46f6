// Stand-in for the ads SDK's loaded native ad (obfuscated j4.b40).
package j4;

import p3.b_2;

public final class b40 extends b_2 {
}
