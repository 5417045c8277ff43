// Stand-in for GMS Tasks (Continuation) that ConfigHolder and BackgroundTaskRunner name: plain.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
