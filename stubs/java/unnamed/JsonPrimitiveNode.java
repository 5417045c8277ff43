// Stand-in for a kotlinx.serialization internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public abstract class JsonPrimitiveNode extends JsonNode {
}
