/*
 * Lite message with a bit field and three byte-string fields. One default instance is created and
 * registered with LiteMessage when the class loads. dynamicMethod answers numbered requests with a
 * constant, message info, a new instance, a builder or that default instance.
 */
package app.core;

public final class SettingsMessage4 extends LiteMessage
    implements MessageContract {

  private static final SettingsMessage4 DEFAULT_INSTANCE;
  private int bitField0;
  private ByteStringLike field1 = ByteStringLike.EMPTY;
  /**
   * Initializers run in order, so all three fields start as ByteStringLike.EMPTY.
   */
  private ByteStringLike field2 = field1, field3 = field2;
  static {
    LiteMessage.registerDefaultInstance(SettingsMessage4.class, DEFAULT_INSTANCE = new SettingsMessage4());
  }

  public static SettingsMessage4 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Object dynamicMethod(final int method, final LiteMessage arg1) {
    // Codes are shifted down by one, so code 1 maps to case 0; any code outside 1 to 6 returns
    // null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        final Object[] fixed = {"","","",""};
        return new ProtoMessageInfo(DEFAULT_INSTANCE, "", fixed);
      case 3:
        return new SettingsMessage4();
      case 4:
        return new MessageBuilder(0);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
