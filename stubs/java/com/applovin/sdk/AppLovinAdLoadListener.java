// Stand-in for an AppLovin SDK type (AppLovinAdLoadListener) that MultiplexRunnable names as a type: plain.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
}
