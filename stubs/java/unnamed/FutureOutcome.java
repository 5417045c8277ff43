// Stand-in for a Guava internal (aggregate future outcome) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class FutureOutcome {
}
