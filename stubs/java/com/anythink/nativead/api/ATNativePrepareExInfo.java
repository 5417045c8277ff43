// Stand-in for the TopOn SDK (com.anythink.nativead.api.ATNativePrepareExInfo): prepare info with creative click views; plain.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    public void setCreativeClickViewList(List<View> creativeClickViewList) {
    }
}
