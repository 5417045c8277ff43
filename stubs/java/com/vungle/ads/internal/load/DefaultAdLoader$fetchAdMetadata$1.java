// Stand-in for a Vungle SDK internal (DefaultAdLoader's metadata callback) that MultiplexRunnable names: plain, does nothing.
package com.vungle.ads.internal.load;

public class DefaultAdLoader$fetchAdMetadata$1 {
    public static void i1lLLiILI(DefaultAdLoader loader, Throwable error) {
    }
}
