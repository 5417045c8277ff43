// Stand-in for a Google Play services internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class ApiClient {
    public void setSessionToken(String reason) {
    }
}
