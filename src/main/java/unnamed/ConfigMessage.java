/*
 * Defines a message type whose single shared default instance is created and registered with
 * ProtoMessageBase when the class loads. Two dispatch methods answer numbered operation requests
 * with an initialization flag, a schema description built around that default, a fresh empty
 * instance, a builder seeded with the default, or the default itself.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessageBase {
    private int bitField;
    private boolean active;
    private boolean enabled;
    private String name_ = "";
    private boolean flag1_;
    private String value_ = "";
    private boolean flag2_;
    private int bitField0_;
    private boolean flag3_;
    private boolean flag4_;

    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration runs once, at class load, so the instance the base class holds is the same
        // object the default-instance cases below return.
        ProtoMessageBase.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }

    // Dispatches on the requested operation code.
    @Override
    public final Object dispatch(int i) {
        // Shifting by one maps codes 1, 3, 4, 5 and 6 onto cases 0, 2, 3, 4 and 5; code 2, like
        // any value outside those, reaches the default branch.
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

    // 1: initialization flag, 3: schema, 4: new instance, 5: builder, 6: default instance.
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
