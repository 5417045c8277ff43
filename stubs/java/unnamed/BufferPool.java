// Stand-in for an ExoPlayer internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BufferPool {
    public final List<Object> availableBuffers = new ArrayList<>();
}
