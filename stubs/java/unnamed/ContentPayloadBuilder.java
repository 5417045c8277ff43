// Stand-in for an AndroidX core internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ContentPayloadBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    Object build();
}
