// Stand-in for an AndroidX Browser internal (custom-tabs message channel) that TaskRunnable names (unnamed): plain.
package unnamed;

import android.os.Bundle;

public class MessageChannelHost {
    public Callback payload;

    public interface Callback {
        void onMessageChannelReady(Bundle extras);
    }
}
