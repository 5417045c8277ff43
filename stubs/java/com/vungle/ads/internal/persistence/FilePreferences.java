// Stand-in for a Vungle SDK internal (FilePreferences) that MultiplexRunnable names: plain, does nothing.
package com.vungle.ads.internal.persistence;

import java.util.HashMap;

public class FilePreferences {
    public static void i1lLLiILI(FilePreferences preferences, HashMap values) {
    }
}
