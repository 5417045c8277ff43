// Stand-in for a Fetch2 internal (enqueue request of FetchImpl) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class EnqueueTask {
    public Object receiver;
    public Object payload;
    public Object successCallback;
}
