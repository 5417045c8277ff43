// Stand-in for a Google Mobile Ads internal (overlay host) that TaskRunnable names: plain.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbym {
    public Context i1lLLiILI;
}
