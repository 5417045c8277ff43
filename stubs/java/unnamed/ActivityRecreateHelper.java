// Stand-in for an AndroidX core internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import android.os.Handler;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityRecreateHelper {
    public static Handler mainHandler;
    public static Method relaunchMethod;
    public static Method performStopMethod;
    public static Method performStopLegacyMethod;
    public static Field tokenField;
    public static Field mainThreadField;
}
