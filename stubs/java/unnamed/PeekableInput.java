// Stand-in for an ExoPlayer internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

import java.io.IOException;

public interface PeekableInput {
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
