/*
 * Wraps an ActionSource's target. process first applies the flag z to the target, then makes one
 * handler call chosen by variant. Any Throwable from that handler call is wrapped and then
 * rethrown as a ProcessException that carries the original cause. getResult returns the stored
 * result for every variant.
 */
package unnamed;

import android.content.Context;

public final class ActionWrapper implements ResultAction {
    public final int variant;
    public final ActionSource source;
    public final ActionResult result;

    public ActionWrapper(ActionFactory factory, ActionSource source, ActionResult result, int variant) {
        this.variant = variant;
        this.source = source;
        this.result = result;
    }

    @Override
    public final void process(boolean z, Context context, ActionCallback callback) throws ProcessException {
        // variant 0 registers the context with the handler, any other variant releases it
        switch(this.variant){
            default:
                try {
                    ((ActionTarget)this.source.target).apply(z);
                    try {
                        ((ActionTarget) this.source.target).handler.release();
                        return;
                    } catch (Throwable e) {
                        throw new WrappedException(e);
                    }
                } catch (WrappedException e2) {
                    ActionState currentState = ActionRegistry.state;
                    ActionState currentState2 = ActionRegistry.state;
                    // The outer catch unwraps the exception, so callers receive the handler's
                    // original Throwable as the cause rather than the wrapper.
                    throw new ProcessException(e2.getCause());
                }
            case 0:
                try {
                    ((ActionTarget) this.source.target).apply(z);
                    try {
                        ((ActionTarget) this.source.target).handler.register(new ContextHolder(context));
                        return;
                    } catch (Throwable e3) {
                        throw new WrappedException(e3);
                    }
                } catch (WrappedException e4) {
                    throw new ProcessException(e4.getCause());
                }
        }
    }

    @Override
    public final ActionResult getResult() {
        // Both branches return the same field, so variant has no effect on the result.
        switch(this.variant){
            case 0:
                return this.result;
            default:
                return this.result;
        }
    }
}
