// Stand-in for androidx.work (ListenableWorker) that dead SDK branches name: plain, no work, no executor.
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;
import java.util.concurrent.Executor;

public class ListenableWorker {
    private final UUID id = UUID.randomUUID();

    public Context getApplicationContext() {
        // Gives null, where the library returns the context the worker was constructed with.
        return null;
    }

    public UUID getId() {
        return id;
    }

    public Data getInputData() {
        return new Data();
    }

    public WorkerFactory getWorkerFactory() {
        return new WorkerFactory();
    }

    public Executor getTaskExecutor() {
        return Runnable::run;
    }

    public Executor getBackgroundExecutor() {
        return Runnable::run;
    }

    public ListenableFuture<Object> startWork() {
        return Futures.immediateFuture(null);
    }
}
