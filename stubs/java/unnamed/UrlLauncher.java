// Stand-in for a Google Mobile Ads internal that DialogClickListener names (unnamed): plain.
package unnamed;

import android.content.Context;
import android.net.Uri;

public class UrlLauncher {
    public static void launch(Context context, Uri uri) {
    }
}
