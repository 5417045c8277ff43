// Stand-in for a Pangle internal that DispatchRunnable names (unnamed): plain.
package unnamed;

import android.os.Handler;

public class PlayerProgressHelper {
    public static Object getMediaPlayer(Object player) {
        return null;
    }

    public static long getLastPosition(Object player) {
        return 0L;
    }

    public static void setLastPosition(Object player, long position) {
    }

    public static boolean isBuffering(Object player) {
        return false;
    }

    public static void setBuffering(Object player, boolean buffering) {
    }

    public static long getStallDuration(Object player) {
        return 0L;
    }

    public static void setStallDuration(Object player, long duration) {
    }

    public static long stallTotal(Object player) {
        return 0L;
    }

    public static void setTotalStallTime(Object player, long total) {
    }

    public static void incrementStallCount(Object player) {
    }

    public static long getCheckInterval(Object player) {
        return 0L;
    }

    public static void notifyInfo(Object player, int what, int extra) {
    }

    public static void notifyProgress(Object player, long position, long duration) {
    }

    public static Handler getHandler(Object player) {
        return null;
    }
}
