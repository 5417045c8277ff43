// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class HelperSlot {
    public Object helper;
    public Object payload;
}
