// Stand-in for a Fetch2 type (EnqueueAction) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public enum EnqueueMode {
    REPLACE_EXISTING, INCREMENT_FILE_NAME, DO_NOT_ENQUEUE_IF_EXISTING, UPDATE_ACCORDINGLY
}
