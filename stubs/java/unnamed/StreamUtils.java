// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.io.InputStream;

public class StreamUtils {
    public static InputStream asInputStream(InputStream stream) {
        return stream;
    }
}
