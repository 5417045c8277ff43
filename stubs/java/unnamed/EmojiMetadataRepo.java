// Stand-in for an AndroidX Emoji2 internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import android.graphics.Typeface;

public class EmojiMetadataRepo {
    public EmojiMetadataRepo(Typeface typeface, Object metadata) {
    }
}
