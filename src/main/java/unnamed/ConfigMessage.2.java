package unnamed;

public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private String name_ = "";
    private boolean flag1_;
    private String value_ = "";
    private boolean flag2_;
    private int bitField0_;
    private boolean flag3_;
    private boolean flag4_;

    static {
        ConfigMessage m = new ConfigMessage();
        DEFAULT_INSTANCE = m;
        LiteMessage.registerDefaultInstance(ConfigMessage.class, m);
    }

    // 1: initialization flag, 3: schema, 4: new instance, 5: builder, 6: default instance.
    @Override
    public final Object dispatchMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return new MessageSchema(DEFAULT_INSTANCE,
                        "", new Object[]{"", "", "", "", "", "", ""});
            case 4:
                return new ConfigMessage();
            case 5:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
