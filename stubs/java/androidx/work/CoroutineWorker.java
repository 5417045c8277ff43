// Stand-in for androidx.work (CoroutineWorker) that a dead SDK branch of BackgroundTaskRunner names: plain.
package androidx.work;

import androidx.work.impl.utils.futures.SettableFuture;

public class CoroutineWorker extends ListenableWorker {
    private final SettableFuture future = new SettableFuture();

    public final SettableFuture getFuture$work_runtime_ktx_release() {
        return future;
    }

    public final Object getJob$work_runtime_ktx_release() {
        return null;
    }
}
