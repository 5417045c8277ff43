package unnamed;

import android.util.Log;

/** The app's log; also the WorkManager-style logger (get().logInfo/logError) some code asks for. */
public final class Logger {
    private static final String TAG = "Watermaker";
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger get() {
        return INSTANCE;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public void logInfo(Throwable... errors) {
        Log.i(TAG, "work", errors.length > 0 ? errors[0] : null);
    }

    public void logError() {
        Log.e(TAG, "work failed");
    }
}
