// Stand-in for a Fetch2 type (Priority) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public enum PriorityLevel {
    LOW, NORMAL, HIGH
}
