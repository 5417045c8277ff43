// Stand-in for an SDK internal (dispatch mode) that TaskRunnable names (unnamed): plain.
package unnamed;

public enum DispatchMode {
    DEFAULT
}
