/*
 * Binder interface through which an ad result, as a zze, is delivered.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdResultListener extends IInterface {
    void onAdResult(zze result);
}
