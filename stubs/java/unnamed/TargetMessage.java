// Stand-in for an ExoPlayer internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class TargetMessage {
    public Target messageTarget;
    public int messageType;
    public Object payload;

    public void markProcessed(boolean processed) {
    }

    public interface Target {
        void handleMessage(int messageType, Object payload) throws PlayerFailureException;
    }
}
