// Stand-in for a GMS base internal (resolve-account response) that TaskRunnable names: plain.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import com.google.android.gms.common.ConnectionResult;

public class zav {
    public IBinder accountAccessor;
    public ConnectionResult connectionResult;
}
