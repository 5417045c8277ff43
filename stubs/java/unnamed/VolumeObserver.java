// Stand-in for an ad SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class VolumeObserver {
    public AudioManager audioManager;
    public Object volumeSource;
    public final AtomicBoolean checkPending = new AtomicBoolean();
    public final AtomicReference<Object> lastVolume = new AtomicReference<>();
    public Handler handler;
}
