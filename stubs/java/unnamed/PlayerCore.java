// Stand-in for an ExoPlayer internal that ResourceHolder names (unnamed): plain.
package unnamed;

import android.os.Looper;

public class PlayerCore {
    public Clock clock;
    public Looper applicationLooper;

    public static class Clock {
        public HandlerWrapper createHandler(Looper looper, Object callback) {
            return null;
        }
    }
}
