// Stand-in for androidx.work (Worker) that a dead SDK branch of DispatchRunnable names: plain.
package androidx.work;

import androidx.work.impl.utils.futures.SettableFuture;

import unnamed.WorkResult;

public abstract class Worker extends ListenableWorker {
    public final SettableFuture mFuture = new SettableFuture();

    public abstract WorkResult doWork();
}
