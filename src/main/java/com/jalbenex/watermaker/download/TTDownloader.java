package com.jalbenex.watermaker.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.SwitchRunnable;
import unnamed.TTDataCallback;

/**
 * Asks the link API for a shared video. The request itself is SwitchRunnable's task 4 (form POST,
 * TTData parsing), run here off the main thread; the answer, or null on failure, reaches the
 * callback on the main thread while the activity is still alive.
 */
public final class TTDownloader {
    private static final TTDownloader INSTANCE = new TTDownloader();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "tt-request");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TTDownloader() {
    }

    public static TTDownloader getInstance() {
        return INSTANCE;
    }

    public LinkRequest parse(String url) {
        return new LinkRequest(url);
    }

    public final class LinkRequest {
        private final String url;

        LinkRequest(String url) {
            this.url = url;
        }

        public void request(Activity activity, TTDataCallback callback) {
            TTDataCallback onMainThread = data -> mainHandler.post(() -> {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    callback.onResult(data);
                }
            });
            executor.execute(new SwitchRunnable(4, url, onMainThread));
        }
    }
}
