/*
 * Protobuf-lite style message holding an int value and an optional ConfigProto, with one default
 * instance registered in a static block. dynamicMethod answers runtime requests by ordinal: 0
 * returns 1, 2 a layout, 3 a new instance, 4 a builder seeded from the default, 5 the default
 * itself, and 6 a lazily created parser. setConfig records the config's presence in bit 0 of
 * bitField.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageBase {
  private static volatile MessageParser PARSER;
  private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
  private int bitField;
  private int value;
  private ConfigProto config;

  static {
    GeneratedMessageBase.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
  }

  public static SettingsProtoBuilder newBuilder() {
    return (SettingsProtoBuilder) DEFAULT_INSTANCE.newBuilderForType();
  }

  public static SettingsProto parseFrom(KeyData data, RegistryLite extensions) {
    return (SettingsProto) GeneratedMessageBase.parseMessage(DEFAULT_INSTANCE, data, extensions);
  }

  public final int getValue() {
    return value;
  }

  public final ConfigProto getConfig() {
    ConfigProto config = this.config;
    // Never returns null: an unset config reads as ConfigProto's default instance.
    return config == null ? ConfigProto.getDefaultInstance() : config;
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessageBase other) {
    int index = MessageMethods.ordinalOf(method);
    if (index != 0) {
      if (index != 2) {
        if (index != 3) {
          if (index != 4) {
            if (index != 5) {
              if (index != 6) {
                throw null;
              }
              // Parser is created lazily with double-checked locking
              MessageParser parser = SettingsProto.PARSER;
              // The volatile PARSER lets the unlocked first read see a fully built parser. The
              // re-read inside the lock keeps two racing threads from each installing one.
              if (parser == null) {
                MessageParser created;
                synchronized (SettingsProto.class) {
                  created = SettingsProto.PARSER;
                  if (created == null) {
                    created = new InstanceParser(SettingsProto.DEFAULT_INSTANCE);
                    SettingsProto.PARSER = created;
                  }
                }
                return created;
              }
              return parser;
            }
            return SettingsProto.DEFAULT_INSTANCE;
          }
          return new SettingsProtoBuilder(SettingsProto.DEFAULT_INSTANCE);
        }
        return new SettingsProto();
      }
      Object[] objects = {"", "", ""};
      SettingsProto defaultInstance = SettingsProto.DEFAULT_INSTANCE;
      return new MessageLayout(defaultInstance, "", objects);
    }
    return (byte) 1;
  }

  public final void setConfig(ConfigProto config) {
    this.config = config;
    // Bit 0 marks config as set; nothing shown here clears it.
    bitField |= 1;
  }
}
