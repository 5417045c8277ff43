// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class RenderTarget {
    public Object boundView;
    public Object boundState;

    public void setDetached(boolean detached) {
    }
}
