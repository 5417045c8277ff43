// Stand-in for GMS Tasks (Task) that BackgroundTaskRunner, MultiModeAdapter and ConfigHolder name: plain.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task<TResult> {
    public boolean isSuccessful() {
        return false;
    }

    public TResult getResult() {
        return null;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        return new Task<>();
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        return new Task<>();
    }
}
