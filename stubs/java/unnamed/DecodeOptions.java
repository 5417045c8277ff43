// Stand-in for a Glide internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class DecodeOptions {
}
