// Stand-in for an AndroidX core internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import android.content.Context;
import android.net.Uri;
import java.nio.MappedByteBuffer;

public class FontFiles {
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        return null;
    }
}
