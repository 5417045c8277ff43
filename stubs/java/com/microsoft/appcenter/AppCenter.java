// Stand-in for Microsoft App Center (com.microsoft.appcenter.AppCenter): remembers the started services, sends nothing.
package com.microsoft.appcenter;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppCenter {
    public static final List<Class<?>> startedServices = new ArrayList<>();

    public static void start(Application application, String appSecret, Class<?>... services) {
        startedServices.addAll(Arrays.asList(services));
    }
}
