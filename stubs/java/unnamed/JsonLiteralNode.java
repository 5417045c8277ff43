// Stand-in for a kotlinx.serialization internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class JsonLiteralNode extends JsonPrimitiveNode {
    public JsonLiteralNode(String content, boolean isString) {
    }
}
