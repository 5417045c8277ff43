// Stand-in for a Unity Ads internal (AndroidAppSetIdDataSource) that MultiModeAdapter names: plain, does nothing.
package com.unity3d.ads.core.data.datasource;

public class AndroidAppSetIdDataSource {
    public static void i1lLLiILI(Object continuation, Object appSetIdInfo) {
    }
}
