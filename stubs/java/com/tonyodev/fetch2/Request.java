// Stand-in for Fetch2 (com.tonyodev.fetch2.Request): a URL and the file or content Uri it goes to; the other settings
// under the field names the callers use.
package com.tonyodev.fetch2;

import android.net.Uri;

import com.tonyodev.fetch2core.Extras;

import java.util.HashMap;
import java.util.Map;

public class Request {
    final String url;
    final String file;
    public int groupId;
    public final Map<String, String> headers = new HashMap<>();
    public Object networkType;
    public Object priority;
    public Object enqueueAction;
    public String tag;
    public boolean downloadOnEnqueue = true;
    public Extras extras = new Extras(null);
    public int autoRetryMaxAttempts;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public Request(String url, Uri fileUri) {
        this(url, fileUri.toString());
    }
}
