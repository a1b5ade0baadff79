/*
 * Message type whose generated-code hooks are served by dynamicMethod; a single default instance
 * is created and registered with GeneratedMessage when the class loads.
 */
package app.core;

public final class SettingsMessage extends GeneratedMessage implements MessageContract {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private int bits;
    private int count;
    private ConfigMessage config;
    private IntPairMessage info;
    private MessageList unknownFields = ArrayMessageList.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        // Codes are 1-based after the subtraction: 1 gives byte 1, 3 the schema info, 4 a new
        // message, 5 a new DefaultRequest and 6 the shared default; 2 and any other code give
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SettingsItem.class, "", ValueVerifier.INSTANCE, ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new DefaultRequest();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
