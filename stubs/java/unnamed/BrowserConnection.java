// Stand-in for an AndroidX Media internal (ConnectionRecord) that TaskRunnable names (unnamed): plain, does nothing.
package unnamed;

import android.os.IBinder;

public class BrowserConnection implements IBinder.DeathRecipient {
    public MessengerCallbacks callbacks;

    @Override
    public void binderDied() {
    }
}
