// Stand-in for GMS Tasks (SuccessContinuation) that MultiModeAdapter names: plain.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
