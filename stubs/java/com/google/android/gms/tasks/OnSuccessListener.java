// Stand-in for GMS Tasks (OnSuccessListener) that MultiModeAdapter names: plain.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
