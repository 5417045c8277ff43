// Stand-in for a kotlinx.serialization internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

import java.util.Map;

public class JsonObjectNode extends JsonNode {
    public JsonObjectNode(Map<String, JsonNode> content) {
    }
}
