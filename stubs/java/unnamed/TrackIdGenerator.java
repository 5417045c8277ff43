// Stand-in for an ExoPlayer internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class TrackIdGenerator {
    public int trackId;
    public String formatId;

    public void generateNewId() {
    }

    public void checkInitialized() {
    }
}
