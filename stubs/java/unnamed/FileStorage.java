// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

public class FileStorage {
    public Object read(Uri uri, ParseRequest request) throws IOException {
        return null;
    }

    public InputStream open(Uri uri) throws IOException {
        return null;
    }
}
