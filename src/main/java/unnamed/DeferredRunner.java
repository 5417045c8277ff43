/*
 * Runs background work for its owner while a pending flag is set: each launch method builds a task
 * from the owning CoroutineSupport and starts it on that owner's scope and dispatcher.
 * flushPending clears the flag as it launches, while resumeIfPending and retryIfPending only read
 * it. attachTo registers this runner in an ActionState's listener list, then starts a delayed
 * task.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredRunner {
    /**
     * Gates all three launch methods; only flushPending clears it.
     */
    public final AtomicBoolean isPending = new AtomicBoolean(false);
    /**
     * Set by attachTo and not read anywhere in this class.
     */
    public final AtomicBoolean attachedFlag = new AtomicBoolean(false);
    public final CoroutineSupport owner;

    public DeferredRunner(CoroutineSupport coroutineSupport) {
        this.owner = coroutineSupport;
    }

    public final void resumeIfPending() {
        if (this.isPending.get()) {
            CoroutineSupport coroutineSupport = this.owner;
            // getClass() fails fast with a NullPointerException if owner is null, before any task
            // is built.
            coroutineSupport.getClass();
            ResumeTask2 resumeTask2 = new ResumeTask2(coroutineSupport, null);
            TaskRunner.launch(coroutineSupport.scope, coroutineSupport.dispatcher, resumeTask2);
        }
    }

    public final void flushPending() {
        // getAndSet clears the flag atomically, so of two concurrent callers only the one that saw
        // true launches a flush; the other two methods can launch again on every call while the
        // flag stays set.
        if (!this.isPending.getAndSet(false)) {
            return;
        }
        CoroutineSupport coroutineSupport = this.owner;
        coroutineSupport.getClass();
        FlushTask flushTask = new FlushTask(coroutineSupport, null);
        TaskRunner.launch(coroutineSupport.scope, coroutineSupport.dispatcher, flushTask);
    }

    public final void retryIfPending() {
        if (this.isPending.get()) {
            CoroutineSupport coroutineSupport = this.owner;
            coroutineSupport.getClass();
            RetryTask retryTask = new RetryTask(coroutineSupport, null);
            TaskRunner.launch(coroutineSupport.scope, coroutineSupport.dispatcher, retryTask);
        }
    }

    public final void attachTo(ActionState actionState) {
        this.attachedFlag.set(true);
        // The outer lock makes the lazy list creation atomic, so two runners attaching at once
        // cannot each create a list and lose one registration; the inner lock guards the list's
        // contents.
        synchronized (actionState.lock) {
            if (((ListenerList) actionState.listenerList) == null) {
                actionState.listenerList = new ListenerList();
            }
            ListenerList listenerList = (ListenerList) actionState.listenerList;
            synchronized (listenerList.lock) {
                listenerList.listeners.add(this);
            }
        }
        CoroutineSupport coroutineSupport = this.owner;
        coroutineSupport.getClass();
        DelayedTask delayedTask = new DelayedTask(coroutineSupport, null);
        // Unlike the other methods, this passes null rather than the owner's dispatcher.
        Launcher.launchDefault(coroutineSupport.scope, null, delayedTask, 3);
    }
}
