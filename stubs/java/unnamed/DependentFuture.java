// Stand-in for a Guava internal (AggregateFuture) that MultiplexRunnable names (unnamed): plain, settles nothing.
package unnamed;

public class DependentFuture {
    public Object futures;

    public boolean cancel(boolean mayInterrupt) {
        return false;
    }

    public boolean setException(Throwable error) {
        return false;
    }

    public void opcode(FutureOutcome outcome) {
    }
}
