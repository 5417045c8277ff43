// Stand-in for androidx.media (MediaBrowserServiceCompat) that a dead SDK branch of TaskRunnable names: plain,
// holds the connection map.
package androidx.media;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class MediaBrowserServiceCompat {
    public final Map<IBinder, Object> mConnections = new HashMap<>();
}
