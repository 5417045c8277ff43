// Stand-in for a Fetch2 internal (holder of the UI handler) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class HandlerHolder {
    public Object handler;
}
