// Stand-in for a Google Mobile Ads internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

import android.util.JsonWriter;
import java.util.Map;

public class JsonMapWriter {
    public static void writeMap(JsonWriter writer, Map map) {
    }
}
