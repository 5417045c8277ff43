// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class ConnectionState {
    public final Object lock = new Object();
    public boolean connected;
    public Object client;
}
