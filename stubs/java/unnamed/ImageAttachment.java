// Stand-in for a protobuf-lite message (report image) that TaskRunnable names (unnamed): plain.
package unnamed;

public class ImageAttachment {
    public static MessageBuilder newBuilder() {
        MessageBuilder builder = new MessageBuilder();
        builder.instance = new ImageAttachment();
        return builder;
    }

    public void setData(ImageBytes data) {
    }

    public void setMimeType(String mimeType) {
    }

    public void setType(int type) {
    }
}
