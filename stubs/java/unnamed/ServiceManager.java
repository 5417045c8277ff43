// Stand-in for a Google Mobile Ads internal that ServiceConnectionHandler's LMD branch names (unnamed): the
// connection manager with its logger and task queue. Plain, runs nothing.
package unnamed;

public class ServiceManager {
    public Object logger;

    public void post(Runnable action) {
    }
}
