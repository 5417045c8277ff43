// Stand-in for androidx.work (impl.workers.ConstraintTrackingWorker) that a dead SDK branch
// of BackgroundTaskRunner names: plain fields.
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.SettableFuture;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static int TAG;

    public final WorkerParameters mWorkerParameters = new WorkerParameters();
    public final Object mLock = new Object();
    public final SettableFuture<Object> mFuture = SettableFuture.create();
    public volatile boolean mAreConstraintsUnmet;
    public ListenableWorker mDelegate;
}
