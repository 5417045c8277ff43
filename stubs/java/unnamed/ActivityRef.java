// Stand-in for an SDK internal (a pair of references: ExoPlayer holder, Fetch2 coordinator) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class ActivityRef {
    public Object receiver;
    public final Object opcode = new Object();
}
