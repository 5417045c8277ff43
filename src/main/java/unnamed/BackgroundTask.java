package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AsyncTask without the framework class: onPreExecute on the caller's thread, doInBackground on a
 * shared worker pool, onPostExecute on the main thread.
 */
public abstract class BackgroundTask<P, Pr, R> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected void onPreExecute() {
    }

    protected abstract R doInBackground(P... params);

    protected void onPostExecute(R result) {
    }

    @SafeVarargs
    public final BackgroundTask<P, Pr, R> execute(P... params) {
        onPreExecute();
        EXECUTOR.execute(() -> {
            R result = doInBackground(params);
            new Handler(Looper.getMainLooper()).post(() -> onPostExecute(result));
        });
        return this;
    }
}
