// Stand-in for androidx.work (WorkerFactory) that dead SDK branches name: plain, makes no worker.
package androidx.work;

import android.content.Context;

public class WorkerFactory {
    public ListenableWorker createWorkerWithDefaultFallback(Context context, String workerClassName, WorkerParameters parameters) {
        return null;
    }
}
