// Stand-in for AppLovin's shaded OkHttp (okhttp3.EventListener) that MultiModeAdapter names: plain.
package com.applovin.shadow.okhttp3;

public class EventListener {
    public interface Factory {
        EventListener create(Call call);
    }
}
