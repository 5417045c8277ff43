// Stand-in for a Google Play services Clearcut internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class ProtoMessage {
    public byte[] serialize() {
        return new byte[0];
    }
}
