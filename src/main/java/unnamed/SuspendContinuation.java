/*
 * Holds the resumable state of a suspending call made through CoroutineSupport.suspendBody: the
 * resumed result, a pending state, a timeout and a label. Each resume stores the new result and
 * re-enters the body with this same object.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public final CoroutineSupport owner;
    public Object result;
    public PendingState pendingState;
    public long timeoutMillis;
    public int label;

    public SuspendContinuation(CoroutineSupport coroutineSupport, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = coroutineSupport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return CoroutineSupport.suspendBody(this.owner, this);
    }
}
