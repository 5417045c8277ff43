// Stand-in for an AndroidX core internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public class ContentInfoImpl {
    public void requestPermission() {
    }

    public Object getInputContentInfo() {
        return null;
    }

    public ClipDescription getDescription() {
        return null;
    }

    public Uri getContentUri() {
        return null;
    }

    public Uri getLinkUri() {
        return null;
    }
}
