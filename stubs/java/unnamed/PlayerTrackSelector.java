// Stand-in for ExoPlayer 2's DefaultTrackSelector under the name the app gives it (unnamed): the stand-in player needs none, plain.
package unnamed;

import android.content.Context;

public class PlayerTrackSelector {
    public PlayerTrackSelector(Context context) {
    }
}
