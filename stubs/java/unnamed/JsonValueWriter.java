// Stand-in for a Google DataTransport internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import android.util.JsonWriter;
import java.io.Writer;
import java.util.Map;

public class JsonValueWriter {
    public final JsonWriter jsonWriter;

    public JsonValueWriter(Writer writer, Map<Object, Object> objectEncoders, Map<Object, Object> valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        jsonWriter = new JsonWriter(writer);
    }

    public JsonValueWriter add(Object value) {
        return this;
    }

    public void finish() {
    }
}
