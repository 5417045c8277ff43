// Stand-in for the TopOn SDK (com.anythink.core.api.DeviceInfoCallback).
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
