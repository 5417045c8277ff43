// Stand-in for an SDK internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class ResourceCache {
    public Object current;
    public Object pending;
}
