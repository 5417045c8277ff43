// Stand-in for a protobuf-lite internal (GeneratedMessageLite.Builder) that TaskRunnable names (unnamed): plain.
package unnamed;

public class MessageBuilder {
    public Object instance;

    public void copyOnWrite() {
    }

    public Object build() {
        return instance;
    }
}
