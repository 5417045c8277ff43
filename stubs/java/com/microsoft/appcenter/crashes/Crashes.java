// Stand-in for App Center Crashes (com.microsoft.appcenter.crashes.Crashes): errors kept in memory, nothing sent.
package com.microsoft.appcenter.crashes;

import java.util.ArrayList;
import java.util.List;

public final class Crashes {
    public static final List<Throwable> errors = new ArrayList<>();
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        Crashes.enabled = enabled;
    }

    public static void trackError(Throwable throwable) {
        errors.add(throwable);
    }
}
