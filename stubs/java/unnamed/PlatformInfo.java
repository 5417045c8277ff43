// Stand-in for an ExoPlayer internal (Util.SDK_INT) that MultiplexRunnable and SwitchRunnable name (unnamed): plain.
package unnamed;

import android.os.Build;

public class PlatformInfo {
    public static final int sdkLevel = Build.VERSION.SDK_INT;
}
