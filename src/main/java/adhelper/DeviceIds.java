package adhelper;

import java.util.Collections;
import java.util.List;

public final class DeviceIds {

    /** Hashed ids of the devices that are served test ads; none are registered. */
    private static final List<String> TEST_DEVICE_IDS = Collections.emptyList();

    public static List<String> getTestDeviceIds() {
        return TEST_DEVICE_IDS;
    }
}
