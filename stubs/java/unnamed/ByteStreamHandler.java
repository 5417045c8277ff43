// Stand-in for an SDK internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import java.io.ByteArrayInputStream;

public class ByteStreamHandler {
    public static void process(ByteArrayInputStream stream) {
    }
}
