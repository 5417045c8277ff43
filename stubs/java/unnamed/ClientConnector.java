// Stand-in for a Google Play services internal (Api.Client) that TaskRunnable names (unnamed): plain.
package unnamed;

import java.util.Set;

public interface ClientConnector {
    void connect(AccountAccessor accessor, Set scopes);
}
