// Stand-in for ExoPlayer 2's renderers-factory supplier under the name the app gives it (unnamed): the stand-in player needs none, plain.
package unnamed;

import android.content.Context;

public class PlayerSetupCallback {
    public PlayerSetupCallback(Context context) {
    }
}
