// Stand-in for an AppLovin SDK internal (com.applovin.impl.sdk.ad.b, a full ad) that merged classes name as a type: plain.
package com.applovin.impl.sdk.ad;

public class b {
}
