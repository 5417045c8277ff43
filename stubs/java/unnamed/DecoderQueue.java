// Stand-in for an ExoPlayer internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

import java.util.ArrayDeque;

public class DecoderQueue {
    public final Object lock = new Object();
    public OutputBuffer[] availableOutputBuffers = new OutputBuffer[0];
    public int availableOutputBufferCount;
    public final ArrayDeque<Object> queuedInputBuffers = new ArrayDeque<>();
}
