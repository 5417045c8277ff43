// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class SpecJob {
    public Object variantHolder;
}
