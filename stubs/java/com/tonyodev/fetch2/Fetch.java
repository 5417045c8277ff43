// Stand-in for Fetch2 (com.tonyodev.fetch2.Fetch): downloads each request with HttpURLConnection on worker threads
// into its file or content Uri and reports to the listeners on the main looper.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.Func;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import unnamed.FetchConfig;
import unnamed.FetchError;
import unnamed.FetchListener;

public final class Fetch {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final FetchConfig config;
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor;

    private Fetch(FetchConfig config) {
        this.config = config;
        this.executor = Executors.newFixedThreadPool(Math.max(1, config.concurrentLimit), runnable -> {
            Thread thread = new Thread(runnable, "fetch");
            thread.setDaemon(true);
            return thread;
        });
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    /**
     * The request's headers, priority, network type, group, tag and extras are ignored here,
     * unlike Fetch2; the download starts only when config.autoStart is set.
     */
    public Fetch enqueue(Request request, Func<Request> onEnqueued, Func<FetchError> onError) {
        DownloadInfo download = new DownloadInfo();
        download.id = NEXT_ID.getAndIncrement();
        download.url = request.url;
        download.file = request.file;
        mainHandler.post(() -> {
            if (onEnqueued != null) {
                onEnqueued.call(request);
            }
            for (FetchListener listener : listeners) {
                listener.onAdded(download);
                listener.onQueued(download, false);
            }
        });
        if (config.autoStart) {
            executor.execute(() -> run(download));
        }
        return this;
    }

    private void run(DownloadInfo download) {
        post(listener -> listener.onStarted(download, Collections.emptyList(), 1));
        Exception failure = null;
        // Each retry downloads again from byte zero, up to retryLimit extra attempts.
        for (int attempt = 0; attempt <= config.retryLimit; attempt++) {
            try {
                transfer(download);
                post(listener -> listener.onCompleted(download));
                return;
            } catch (Exception e) {
                failure = e;
            }
        }
        Exception error = failure;
        // Only two error kinds come out: a non-2xx status gives REQUEST_NOT_SUCCESSFUL, anything
        // else UNKNOWN.
        FetchError reason = error instanceof HttpStatusException ? FetchError.REQUEST_NOT_SUCCESSFUL : FetchError.UNKNOWN;
        post(listener -> listener.onError(download, reason, error));
    }

    private void transfer(DownloadInfo download) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(download.url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new HttpStatusException(connection.getResponseCode());
            }
            // Stays -1 when the server sends no length, so progress and ETA are then -1.
            download.total = connection.getContentLengthLong();
            download.downloaded = 0;
            long start = SystemClock.elapsedRealtime();
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = openOutput(download)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    download.downloaded += read;
                    int progress = download.getProgress();
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                        long bytesPerSecond = download.downloaded * 1000 / elapsed;
                        long eta = bytesPerSecond > 0 && download.total > 0
                                ? (download.total - download.downloaded) * 1000 / bytesPerSecond : -1;
                        post(listener -> listener.onProgress(download, eta, bytesPerSecond));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private OutputStream openOutput(DownloadInfo download) throws Exception {
        if ("content".equals(download.getFileUri().getScheme())) {
            return config.context.getContentResolver().openOutputStream(download.getFileUri());
        }
        return new FileOutputStream(download.getFileUri().getPath());
    }

    private void post(Consumer<FetchListener> call) {
        mainHandler.post(() -> listeners.forEach(call));
    }

    private static final class HttpStatusException extends Exception {
        HttpStatusException(int code) {
            super("HTTP " + code);
        }
    }

    public static final class Impl {
        /**
         * Each call builds a new, unshared instance with its own thread pool.
         */
        public static Fetch getInstance(FetchConfig config) {
            return new Fetch(config);
        }
    }
}
