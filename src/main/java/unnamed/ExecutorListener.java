/*
 * Node in a singly linked chain of runnable-and-executor pairs, linked through the mutable next
 * field; EMPTY is a node whose runnable and executor are both null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorListener {

    public ExecutorListener next;

    public final Runnable runnable;

    public final Executor executor;

    public static final ExecutorListener EMPTY = new ExecutorListener((Runnable)null, (Executor)null);

    public ExecutorListener(final Runnable runnable, final Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

}
