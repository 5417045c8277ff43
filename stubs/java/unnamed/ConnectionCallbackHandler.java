// Stand-in for a Google Play services internal (GoogleApiManager connection callbacks) that TaskRunnable names (unnamed): plain.
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public class ConnectionCallbackHandler {
    public AccountAccessor accountAccessor;
    public Set scopes;
    public boolean kind;
    public Object payload;

    public void onConnectionFailed(ConnectionResult result) {
    }
}
