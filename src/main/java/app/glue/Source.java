package app.glue;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Exposes a single NativeAd value through getSource.
 */
public interface Source {
    NativeAd getSource();
}
