// Stand-in for an SDK internal (dispatch target) that TaskRunnable names (unnamed): plain.
package unnamed;

public class DispatchTarget {
}
