// Stand-in for a Kotlin Pair as Fetch2 uses it that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class ValuePair {
    public final Object opcode;
    public final Object receiver;

    public ValuePair(Object first, Object second) {
        this.opcode = first;
        this.receiver = second;
    }
}
