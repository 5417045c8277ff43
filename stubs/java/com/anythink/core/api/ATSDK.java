// Stand-in for the TopOn SDK (com.anythink.core.api.ATSDK): initialisation completes at once, nothing goes on the network.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo("");
    }
}
