// Stand-in for a Google Mobile Ads internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

import android.util.JsonWriter;
import java.io.IOException;

public interface JsonWritable {
    void writeTo(JsonWriter writer) throws IOException;
}
