/*
 * Declares a Play services client contract: binding a dispatcher, connecting with callbacks and a
 * set, disconnecting, reporting connection state, and exposing the endpoint package, minimum APK
 * version, features and scopes.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.Set;

public interface GmsClient {
    void bindDispatcher(MessageDispatcher dispatcher);

    boolean requiresAccount();

    void connect(ConnectionCallbacks connectionCallbacks, Set set);

    void disconnect();

    void requestService(FfmpegCallback callback);

    void setSessionToken(String token);

    void checkConnection();

    boolean isConnected();

    boolean isConnecting();

    String getEndpointPackageName();

    int getMinApkVersion();

    Feature[] getAvailableFeatures();

    Set getScopes();
}
