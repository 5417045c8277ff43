// Stand-in for an ExoPlayer internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.List;

public class TrackFormat {
    public String sampleMimeType;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel;
    public List initializationData;

    public TrackFormat(FormatBuilder builder) {
    }
}
