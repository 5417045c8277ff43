// Stand-in for ExoPlayer 2's DefaultRenderersFactory under a shrunk name the app gives it (unnamed): plain.
package unnamed;

import android.content.Context;

public class IlLl1Il1L extends RenderersFactory {
    public IlLl1Il1L(Context context) {
        super(context);
    }
}
