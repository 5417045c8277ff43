// Stand-in for an SDK internal (a settable value) that TaskRunnable names (unnamed): plain.
package unnamed;

public class ValueHolder {
    public Object kind;
}
