// Stand-in for a Unity Ads internal (store API) that SwitchRunnable names: plain, does nothing.
package com.unity3d.services.store.core.api;

public class Store {
    public static void i1lLLiILI(Integer operationId, String result) {
    }
}
