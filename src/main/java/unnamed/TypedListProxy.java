/*
 * Sends a list of Parcelable items across a binder by writing it into a parcel from obtainParcel
 * and dispatching it as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class TypedListProxy extends BinderProxy implements TypedListInterface
{
    public TypedListProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    @Override
    public final void sendList(List items) {
        Parcel data = obtainParcel();
        data.writeTypedList(items);
        sendTransaction(data, 1);
    }
}
