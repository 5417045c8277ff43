// Stand-in for a Vungle SDK internal (VungleInternal) that SwitchRunnable names: plain, does nothing.
package com.vungle.ads.internal;

import com.vungle.ads.BidTokenCallback;

import unnamed.BidTokenPayload;

public class VungleInternal {
    public static void i1lLLiILI(BidTokenCallback callback, BidTokenPayload payload) {
    }
}
