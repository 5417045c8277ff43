// Stand-in for a Vungle SDK type (BidTokenCallback) that SwitchRunnable names as a type: plain.
package com.vungle.ads;

public interface BidTokenCallback {
}
