// Stand-in for an SDK internal that DispatchRunnable and AsyncStep names (unnamed): plain.
package unnamed;

public class VariantHolder {
    public Object primary;
    public Object secondary;

    public VariantHolder(int kind, Object owner, Object listener, Object holder, boolean flag) {
    }

    public void executeNextTask() {
    }
}
