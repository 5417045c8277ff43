// Stand-in for AppLovin's shaded OkHttp (okhttp3.internal.Util) that MultiModeAdapter names: plain, hands back the listener.
package com.applovin.shadow.okhttp3.internal;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;

public class Util {
    public static EventListener i1lLLiILI(EventListener listener, Call call) {
        return listener;
    }
}
