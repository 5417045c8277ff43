// Stand-in for AppLovin's shaded OkHttp (okhttp3.Call) that MultiModeAdapter names as a type: plain.
package com.applovin.shadow.okhttp3;

public interface Call {
}
