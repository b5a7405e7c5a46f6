package app.adsupport;

import java.util.Collections;
import java.util.List;

public final class AdHelper {

    /** Hashed ids of the devices that are served test ads; none are registered. */
    public static final List<String> entries = Collections.emptyList();
}
