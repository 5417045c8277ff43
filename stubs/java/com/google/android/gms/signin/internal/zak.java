// Stand-in for a GMS sign-in internal (sign-in response) that TaskRunnable names: plain.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

public class zak {
    public ConnectionResult connectionResult;
    public zav resolveAccountResponse;
}
