package util;

import java.util.Collections;
import java.util.Map;

public final class MapUtils {

    /** A map holding only the given key and value. */
    public static <K, V> Map<K, V> singleEntry(K key, V value) {
        return Collections.singletonMap(key, value);
    }
}
