// Stand-in for an AppLovin SDK internal (com.applovin.impl.h0) that SwitchRunnable names: plain, does nothing.
package com.applovin.impl;

import android.hardware.SensorEventListener;

public class h0 {
    public static void i1iL1ILlll1lL(h0 target, SensorEventListener listener) {
    }
}
