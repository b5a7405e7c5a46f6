// Stand-in for the ads SDK's loaded native ad (obfuscated j4.b40).
package j4;

import com.google.android.gms.ads.nativead.NativeAd;

public final class b40 extends NativeAd {
}
