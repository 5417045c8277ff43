// Stand-in for an AndroidX Emoji2 internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import android.content.Context;

public class EmojiFontLoader {
    public final Object requestId = new Object();
    public Callback wasInBackground;
    public Context context;

    public FontEntry fetchFonts() {
        return null;
    }

    public void cleanUp() {
    }

    public interface Callback {
        void onLoaded(EmojiMetadataRepo repo);

        void onFailed(Throwable error);
    }
}
