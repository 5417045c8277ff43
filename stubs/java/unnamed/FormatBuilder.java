// Stand-in for an ExoPlayer internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.List;

public class FormatBuilder {
    public String id;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel;
    public List initializationData;

    public void setContainerMimeType(String mimeType) {
    }

    public void setSampleMimeType(String mimeType) {
    }
}
