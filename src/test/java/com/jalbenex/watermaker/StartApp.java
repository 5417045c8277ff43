package com.jalbenex.watermaker;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Entry point of `mvn -q test-compile exec:exec@start`: runs LaunchApp under Robolectric. */
public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "OK" : "FAILED");
        // Robolectric leaves non-daemon threads behind: end the JVM explicitly.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
