// Stand-in for a Google Mobile Ads internal (client crash reporter) that TaskRunnable names (unnamed): plain, reports nothing.
package unnamed;

import android.content.Context;

public class CrashReporter {
    public static CrashReporter forContext(Context context) {
        return new CrashReporter();
    }

    public void report(String where, Throwable error) {
    }
}
