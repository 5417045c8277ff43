// Stand-in for a Vungle SDK internal (DefaultAdLoader) that MultiplexRunnable names as a type: plain.
package com.vungle.ads.internal.load;

public class DefaultAdLoader extends BaseAdLoader {
}
