// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

import android.os.RemoteException;

public interface RemoteAdListener {
    void onAdFailedToLoadWithError(Object error) throws RemoteException;

    void onAdFailedToLoadWithCode(int code) throws RemoteException;
}
