// Stand-in for androidx.work (impl.workers.ConstraintTrackingWorker, scrambled members) that a dead SDK branch
// of BackgroundTaskRunner names: plain fields.
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.SettableFuture;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static int i1i1I11iii1;

    public final WorkerParameters ILIlLiLl1I = new WorkerParameters();
    public final Object iIlIi1LIli = new Object();
    public final SettableFuture<Object> I1IIilIii1l = SettableFuture.create();
    public volatile boolean I1iIIilLII1ii;
    public ListenableWorker II1LlI1i;
}
