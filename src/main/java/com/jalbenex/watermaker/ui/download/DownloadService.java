/*
 * Runs in the background and keeps a Fetch listener for as long as it lives, so finished downloads
 * are published even when DownloadActivity is not listening. It initialises the shared FetchHolder
 * with the same settings the activity uses. On each completed download it makes the file visible
 * to other apps and records the download with AdGate.
 */
package com.jalbenex.watermaker.ui.download;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

import unnamed.AdGate;
import unnamed.FetchConfig;
import unnamed.FetchEnums;
import unnamed.FetchError;
import unnamed.FetchHolder;
import unnamed.FetchListener;
import unnamed.PrioritySetting;

public class DownloadService extends Service implements FetchListener {

    public DownloadService() {
    }

    @Override
    public void onCompleted(Download download) {
        // From Android 10 the download target is the MediaStore Uri, and setting IS_PENDING to 0
        // on it publishes the entry. Older versions hand the download's file path to the media
        // scanner instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            getContentResolver().update(download.getFileUri(), values, null, null);
        } else {
            // A scan failure is only logged, so the download is still recorded below.
            try {
                MediaScannerConnection.scanFile(this, new String[] {
                        download.getFile()
                }, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on every completion, whichever branch ran; DownloadActivity checks
        // AdGate.hasReachedLimit before it accepts a new link.
        AdGate.recordDownload();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; DownloadActivity starts this service with startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final FetchConfig fetchConfiguration = new FetchConfig.Builder(this)
                .setAutoStart(true)
                .setConcurrentLimit(1)
                .setLogging(false)
                .setRetryLimit(1)
                .setPrioritization(new PrioritySetting(FetchEnums.Prioritization.SEQUENTIAL))
                .build();
        // Uses the same settings as DownloadActivity. Here the listener is added once in onCreate
        // and removed in onDestroy.
        FetchHolder.INSTANCE.init(fetchConfiguration);
        FetchHolder.INSTANCE.getFetch().addListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the shared Fetch instance stops calling back into
        // this service.
        FetchHolder.INSTANCE.getFetch().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {

    }

    @Override
    public void onAdded(Download download) {

    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> list, int i) {

    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {

    }

    @Override
    public void onPaused(Download download) {

    }

    @Override
    public void onResumed(Download download) {

    }

    @Override
    public void onCancelled(Download download) {

    }

    @Override
    public void onRemoved(Download download) {

    }

    @Override
    public void onDeleted(Download download) {

    }

    @Override
    public void onError(Download download, FetchError fetchError, Throwable throwable) {

    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int i) {

    }
}
