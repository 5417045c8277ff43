// Stand-in for an AndroidX core internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import android.net.Uri;

public class FontEntry {
    public int code;
    public Uri path;
}
