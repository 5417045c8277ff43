package unnamed;

public final class ConfigMessage extends ProtoMessageBase {
    private int bitField;
    private boolean active;
    private boolean enabled;

    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }

    // Dispatches on the requested operation code.
    @Override
    public final Object dispatch(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] infoElements = {
                        "",
                        "",
                        "",
                };
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", infoElements);
            case 3:
                return new ConfigMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
