/*
 * Client-side proxy for a remote custom template ad. Each call writes the interface token into a
 * request parcel, sends it through transactAndReadException with its own numeric code, and decodes
 * the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeCustomTemplateAdProxy extends BinderProxy
        implements NativeCustomTemplateAd {

    public NativeCustomTemplateAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", 4);
    }

    @Override
    public final String getCustomTemplateId() {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        Parcel transactAndReadException = transactAndReadException(obtainAndWriteInterfaceToken, 4);
        // The template id comes back as one string. It is read before recycle, because a recycled
        // parcel must not be read.
        String readString = transactAndReadException.readString();
        transactAndReadException.recycle();
        return readString;
    }

    @Override
    public final boolean dispatchClick(ObjectWrapper objectWrapper) {
        Parcel obtainAndWriteInterfaceToken = this.obtainAndWriteInterfaceToken();
        // The wrapper argument must follow the interface token in the request.
        WrapperParcelWriter.writeStrongBinder(obtainAndWriteInterfaceToken, objectWrapper);
        Parcel transactAndReadException = this.transactAndReadException(obtainAndWriteInterfaceToken, 10);
        // The reply is an int, and any nonzero value means true.
        boolean result = transactAndReadException.readInt() != 0;
        transactAndReadException.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper getImage() {
        // The reply parcel goes straight to MessageFormatter.asInterface to build the returned
        // wrapper.
        return MessageFormatter.asInterface(transactAndReadException(obtainAndWriteInterfaceToken(), 9));
    }
}
