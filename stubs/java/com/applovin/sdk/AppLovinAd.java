// Stand-in for an AppLovin SDK type (AppLovinAd) that merged classes name as a type: plain.
package com.applovin.sdk;

public interface AppLovinAd {
}
