// Stand-in for a kotlinx.serialization internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

import java.util.List;

public class JsonArrayNode extends JsonNode {
    public JsonArrayNode(List<JsonNode> content) {
    }
}
