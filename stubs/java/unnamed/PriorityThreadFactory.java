// Stand-in for a Firebase/GMS internal (priority thread factory) that MultiplexRunnable names (unnamed): plain.
package unnamed;

import android.os.StrictMode;

public class PriorityThreadFactory {
    public int threadPriority;
    public StrictMode.ThreadPolicy threadPolicy;
}
