// Stand-in for an SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class SpecJobTask extends VariantTask {
    public SpecJobTask(SpecJob job) {
    }
}
