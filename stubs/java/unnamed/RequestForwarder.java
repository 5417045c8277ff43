// Stand-in for an SDK internal (request forwarder) that TaskRunnable names (unnamed): plain.
package unnamed;

public class RequestForwarder {
    public Object context;
}
