// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

import android.content.Context;
import android.net.Uri;

public class FileUriBuilder {
    public FileUriBuilder(Context context) {
    }

    public void setModule(String module) {
    }

    public void setRelativePath(String path) {
    }

    public Uri build() {
        return null;
    }
}
