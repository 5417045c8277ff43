// Stand-in for GMS base (ConnectionResult) that DispatchRunnable, TaskRunnable and ConfigHolder name: plain.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
    public final int errorCode;

    public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
        errorCode = statusCode;
    }
}
