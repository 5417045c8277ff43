// Stand-in for Fetch2 (com.tonyodev.fetch2.database.DownloadInfo): the stored download, under the field names the
// callers use (id, namespace, url, file, group, headers, network, priority, enqueue mode, tag, extras, retries).
package com.tonyodev.fetch2.database;

import android.net.Uri;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Extras;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.DownloadNetworkType;
import unnamed.EnqueueMode;
import unnamed.NetworkMode;
import unnamed.PriorityLevel;

public class DownloadInfo implements Download {
    public int id;
    public String namespace = "";
    public String url = "";
    public String file = "";
    public int group;
    public Map<String, String> headers = new HashMap<>();
    public NetworkMode iL1IlIiI;
    public PriorityLevel priority;
    public EnqueueMode enqueueAction;
    public String tag;
    public boolean downloadOnEnqueue = true;
    public Extras extras = new Extras(null);
    public int autoRetryMaxAttempts;
    public long downloaded;
    public long total = -1;

    public int getId() {
        return id;
    }

    /**
     * Always ALL in this stub, whatever iL1IlIiI holds.
     */
    public DownloadNetworkType getNetworkType() {
        return DownloadNetworkType.ALL;
    }

    @Override
    public int getProgress() {
        return total > 0 ? (int) (downloaded * 100 / total) : -1;
    }

    @Override
    public String getFile() {
        return file;
    }

    @Override
    public Uri getFileUri() {
        return file.contains("://") ? Uri.parse(file) : Uri.fromFile(new File(file));
    }
}
