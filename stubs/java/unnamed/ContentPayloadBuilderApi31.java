// Stand-in for an AndroidX core internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class ContentPayloadBuilderApi31 implements ContentPayloadBuilder {
    public ContentPayloadBuilderApi31(ClipData clip, int source) {
    }

    @Override
    public void setLinkUri(Uri uri) {
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public Object build() {
        return null;
    }
}
