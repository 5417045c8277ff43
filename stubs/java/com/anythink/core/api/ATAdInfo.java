// Stand-in for the TopOn SDK (com.anythink.core.api.ATAdInfo): the stand-in never shows an ad, so none is created.
package com.anythink.core.api;

public class ATAdInfo {
    public int getNetworkFirmId() {
        return 0;
    }
}
