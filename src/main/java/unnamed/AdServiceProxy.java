/*
 * Forwards ad-service calls over an Android binder: each method fills a parcel from obtainData and
 * transacts it with a fixed code, 1 for destroy and 2 for loadAd.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class AdServiceProxy extends BinderProxy implements AdService {

    @Override
    public final void destroy() {
        Parcel parcel = obtainData();
        transact(parcel, 1);
    }

    @Override
    public final void loadAd(zze img) {
        Parcel parcel = obtainData();
        WrapperParcelWriter.writeParcelable(parcel, img);
        transact(parcel, 2);
    }

    public AdServiceProxy(IBinder binder, String str, int i) {
        super(binder, str, i);
    }
}
