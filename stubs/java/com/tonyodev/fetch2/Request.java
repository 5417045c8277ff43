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
    public int iIlIi1LIli;
    public final Map<String, String> I1iIIilLII1ii = new HashMap<>();
    public Object II1LlI1i;
    public Object I1IIilIii1l;
    public Object Il1iIlL1L;
    public String ILIlLiLl1I;
    public boolean Il1LL1lLLIl = true;
    public Extras iILlIl1IilI1i = new Extras(null);
    public int il1I1IlL11;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public Request(String url, Uri fileUri) {
        this(url, fileUri.toString());
    }
}
