// Stand-in for a Vungle SDK internal (UnclosedAdDetector) that SwitchRunnable names: plain, does nothing.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void i1lLLiILI(UnclosedAdDetector detector, String value) {
    }
}
