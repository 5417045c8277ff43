// Stand-in for an SDK internal (com.smartdigimkt.e4.b) that SwitchRunnable names: plain, does nothing.
package com.smartdigimkt.e4;

public class b {
    public void g(String value) {
    }
}
