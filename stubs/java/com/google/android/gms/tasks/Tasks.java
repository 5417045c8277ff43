// Stand-in for GMS Tasks (Tasks) that BackgroundTaskRunner and MultiModeAdapter name: plain.
package com.google.android.gms.tasks;

import java.util.List;

public class Tasks {
    public static <T> Task<T> forResult(T result) {
        return new Task<>();
    }

    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        return new Task<>();
    }
}
