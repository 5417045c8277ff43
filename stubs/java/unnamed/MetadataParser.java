// Stand-in for an AndroidX Emoji2 internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

import java.nio.ByteBuffer;

public class MetadataParser {
    public static Object parse(ByteBuffer buffer) {
        return null;
    }
}
