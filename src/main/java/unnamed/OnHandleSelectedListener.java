package unnamed;

/**
 * Set on the trim timeline; it holds the screen that owns the handles. TrimView reads that screen
 * through HandleSelectedHost.activity when a handle is grabbed or let go.
 */
public interface OnHandleSelectedListener {
}
