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
    public int ILIlLiLl1I;
    public String iIlIi1LIli = "";
    public String I1iIIilLII1ii = "";
    public String I1IIilIii1l = "";
    public int II1LlI1i;
    public Map<String, String> Il1iIlL1L = new HashMap<>();
    public NetworkMode iL1IlIiI;
    public PriorityLevel i1i1I11iii1;
    public EnqueueMode I1ilLlllLLLL;
    public String iIiLLLL1IlL;
    public boolean iiIliILiIL = true;
    public Extras IIL11iiiI1 = new Extras(null);
    public int illliIIl;
    public long downloaded;
    public long total = -1;

    public int getId() {
        return ILIlLiLl1I;
    }

    public DownloadNetworkType getNetworkType() {
        return DownloadNetworkType.ALL;
    }

    @Override
    public int getProgress() {
        return total > 0 ? (int) (downloaded * 100 / total) : -1;
    }

    @Override
    public String getFile() {
        return I1IIilIii1l;
    }

    @Override
    public Uri getFileUri() {
        return I1IIilIii1l.contains("://") ? Uri.parse(I1IIilIii1l) : Uri.fromFile(new File(I1IIilIii1l));
    }
}
