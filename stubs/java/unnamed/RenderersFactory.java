// Stand-in for ExoPlayer 2's DefaultRenderersFactory under the name the app gives it (unnamed): the stand-in player needs none, plain.
package unnamed;

import android.content.Context;

public class RenderersFactory {
    public RenderersFactory(Context context) {
    }
}
