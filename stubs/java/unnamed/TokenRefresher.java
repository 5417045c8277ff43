// Stand-in for a Firebase internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

import java.util.concurrent.Executor;

public class TokenRefresher {
    public boolean fetching;
    public Store store;
    public Object clock;
    public Object source;
    public Executor executor;

    public boolean canFetch() {
        return false;
    }

    public void scheduleRefresh() {
    }

    public static class Store {
        public TokenInfo getToken() {
            return null;
        }
    }
}
