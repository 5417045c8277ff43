// Stand-in for androidx.work (WorkerFactory, scrambled member) that dead SDK branches name: plain, makes no worker.
package androidx.work;

import android.content.Context;

public class WorkerFactory {
    public ListenableWorker i1lLLiILI(Context context, String workerClassName, WorkerParameters parameters) {
        return null;
    }
}
