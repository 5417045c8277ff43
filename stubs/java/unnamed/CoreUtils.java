// Stand-in for a Fetch2 core internal (FetchCoreUtils) that SwitchRunnable names (unnamed): plain.
package unnamed;

import java.io.File;

public class CoreUtils {
    public static File getFile(String path) {
        return new File(path);
    }

    public static boolean hasIntervalTimeElapsed(long startNanos, long nowNanos, long intervalMillis) {
        return (nowNanos - startNanos) / 1000000L >= intervalMillis;
    }
}
