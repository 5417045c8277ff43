package unnamed;

import java.util.Locale;

/** Times in milliseconds as the screens show them: m:ss, or h:mm:ss from an hour on. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long ms) {
        long s = Math.max(0, ms) / 1000;
        return s >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatDuration(long ms) {
        return format(ms);
    }

    public static String formatTime(long ms) {
        return format(ms);
    }
}
