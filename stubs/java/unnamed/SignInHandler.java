// Stand-in for a Google Play services internal that DispatchRunnable and TaskRunnable names (unnamed): plain.
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import java.util.Set;

public class SignInHandler {
    public Listener listener;
    public ConnectionCallbackHandler resultCallback;
    public Client signInClient;
    public Set scopes;

    public interface Listener {
        void onFailure(ConnectionResult result);
    }

    public interface Client {
        void disconnect();
    }
}
