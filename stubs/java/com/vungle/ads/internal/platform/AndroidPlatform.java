// Stand-in for a Vungle SDK internal (AndroidPlatform) that merged classes name: plain, does nothing.
package com.vungle.ads.internal.platform;

import unnamed.PlatformCallback;

public class AndroidPlatform {
    public static void i1lLLiILI(AndroidPlatform platform, PlatformCallback callback) {
    }

    public static void i1iL1ILlll1lL(AndroidPlatform platform, Object appSetIdInfo) {
    }
}
