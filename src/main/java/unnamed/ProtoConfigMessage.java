/*
 * A generated-style message with a string name, a list payload and int flags. Its dynamicMethod
 * answers requests by dispatched index: initialization state, message layout, new instance,
 * builder, default instance or a shared parser. Any other index, including 1, throws
 * NullPointerException.
 */
package unnamed;

public final class ProtoConfigMessage extends GeneratedMessageBase {

  @Override
  public final Object dynamicMethod(int i, GeneratedMessageBase protoBaseLite) {

    switch (MethodDispatcher.index(i)) {
      case 0:
        return (byte) 1;
      case 2:
        Object newInfo[] = new Object[] {
            "",
            "",
            ""
        };
        return new MessageLayout(DEFAULT_INSTANCE, "", newInfo);
      case 3:
        return new ProtoConfigMessage();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        break;
      default:
        throw null;
    }

    // Double-checked locking on the class: the volatile field is read again under the lock, so
    // only one LazyMessageParser is created and published.
    MessageParser result = parser;
    if (result == null) {

      synchronized (ProtoConfigMessage.class) {
        result = parser;
        if (result == null) {
          result = new LazyMessageParser(DEFAULT_INSTANCE);
          parser = result;
        }
      }

      return result;
    }

    return result;

  }

  private String name = "";

  private LiteList payload = LiteArrayList.EMPTY;

  private int flags;

  private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();

  static {
    GeneratedMessageBase.registerDefaultInstance(ProtoConfigMessage.class, DEFAULT_INSTANCE);
  }

  private volatile static MessageParser parser;

}
