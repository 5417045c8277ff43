// Stand-in for a Pangle (ByteDance) SDK internal (video player) that DispatchRunnable names: plain, not playing.
package com.bytedance.sdk.openadsdk.core.fhx.yz;

public class lb {
    public long gof() {
        return 0;
    }

    public boolean ajl() {
        return false;
    }

    public long qhl() {
        return 0;
    }

    public boolean ro() {
        return true;
    }
}
