// Stand-in for a Vungle SDK internal (OMInjector) that ActionRunnable.kt names: plain, does nothing.
package com.vungle.ads.internal.omsdk;

public class OMInjector {
    public static void i1lLLiILI(OMInjector injector) {
    }
}
