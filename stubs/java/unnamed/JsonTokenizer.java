// Stand-in for a kotlinx.serialization internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

/**
 * Reads no input; fail throws IllegalStateException where kotlinx throws JsonDecodingException.
 */
public class JsonTokenizer {
    public int currentPosition;

    public byte peekNextToken() {
        return 0;
    }

    public byte consumeNextToken() {
        return 0;
    }

    public byte consumeNextToken(byte expected) {
        return 0;
    }

    public boolean canConsumeValue() {
        return false;
    }

    public String consumeString() {
        return "";
    }

    public String consumeStringLenient() {
        return "";
    }

    public JsonNode fail(String message) {
        throw new IllegalStateException(message);
    }

    public JsonNode fail(String message, int position) {
        throw new IllegalStateException(message);
    }
}
