// Stand-in for Fetch2 (com.tonyodev.fetch2.Download): a download as the listeners see it.
package com.tonyodev.fetch2;

import android.net.Uri;

public interface Download {
    int getProgress();

    String getFile();

    Uri getFileUri();
}
