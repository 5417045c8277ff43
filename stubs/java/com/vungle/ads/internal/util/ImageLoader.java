// Stand-in for a Vungle SDK internal (ImageLoader) that MultiplexRunnable names: plain, does nothing.
package com.vungle.ads.internal.util;

import unnamed.ClassBuilderAction;

public class ImageLoader {
    public static void i1lLLiILI(String url, ClassBuilderAction onLoaded) {
    }
}
