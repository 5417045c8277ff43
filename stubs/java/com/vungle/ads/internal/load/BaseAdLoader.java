// Stand-in for a Vungle SDK internal (BaseAdLoader) that merged classes name: plain, does nothing.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public static void i1lLLiILI(BaseAdLoader loader) {
    }
}
