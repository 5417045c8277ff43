// Stand-in for an ExoPlayer internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class ListenerEntry {
    public Object listener;
    public boolean released;
    public boolean pendingFinishEvent;
    public FlagsBuilder flagsBuilder;

    public static class FlagsBuilder {
        public Object build() {
            return null;
        }
    }
}
