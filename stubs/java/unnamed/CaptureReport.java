// Stand-in for a protobuf-lite message (capture report) that TaskRunnable names (unnamed): plain.
package unnamed;

public class CaptureReport {
    public void addImage(ImageAttachment image) {
    }
}
