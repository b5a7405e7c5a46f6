package adhelper;

import java.util.List;

import app.adsupport.AdHelper;

public final class DeviceIds {

    public static List<String> getTestDeviceIds() {
        return AdHelper.entries;
    }
}
