// Stand-in for a Google Play services internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class ApiConnection {
    public ApiClient client;

    public void processQueue() {
    }
}
