/*
 * A GeneratedMessageLite message whose static initializer creates and registers one shared default
 * instance, and whose dynamicMethod answers runtime requests by operation code.
 */
package unnamed;

public final class GeneratedMessage extends GeneratedMessageLite {
    private static final GeneratedMessage DEFAULT_INSTANCE;
    private int flags_;
    private long id_;
    private MessagePayload payload_;

    static {
        GeneratedMessage protoMessage = new GeneratedMessage();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageLite.registerDefaultInstance(GeneratedMessage.class, protoMessage);
    }

    @Override
    public final Object dynamicMethod(int operationType) {
        // Codes are shifted by one: 1 returns byte 1, 3 builds message info from the default
        // instance, 4 returns a new instance, 5 returns an ArrayAdapterHolder, and 6 returns the
        // default instance; 2 and any other code throw.
        switch (operationType - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new GeneratedMessage();
            case 4:
                return new ArrayAdapterHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
