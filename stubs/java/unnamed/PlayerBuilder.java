// Stand-in for ExoPlayer 2's SimpleExoPlayer.Builder under another name the app gives it (unnamed).
package unnamed;

import android.content.Context;

public class PlayerBuilder extends VideoPlayer.Builder {
    public PlayerBuilder(Context context) {
        super(context);
    }

    public PlayerBuilder setCallback(PlayerSetupCallback callback) {
        return this;
    }

    public PlayerBuilder setSetupCallback(PlayerSetupCallback callback) {
        return this;
    }
}
