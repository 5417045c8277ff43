// Stand-in for a Vungle SDK internal (BaseAdLoader's asset download listener) that MultiplexRunnable names: plain, does nothing.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.AdAsset;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void i1iL1ILlll1lL(BaseAdLoader loader, AdAsset asset) {
    }
}
