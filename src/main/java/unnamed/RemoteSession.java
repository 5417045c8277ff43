/*
 * Binder interface, extending IInterface, with calls to register a listener, fetch session info,
 * and connect with a wrapper and a callback.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteSession extends IInterface {
    void registerListener(SessionListener listener);

    SessionInfo getSession();

    void connect(ObjectWrapper wrapper, ConnectCallback callback);
}
