/*
 * Generated message with four fields and a shared default instance that is registered when the
 * class loads. dynamicMethod answers the runtime's requests by number: initialization state,
 * schema info, new instances, builders and the default instance.
 */
package app.core;

public final class SettingsMessage2 extends GeneratedMessage implements DynamicMessage {
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    // Message fields; the schema binds them by name.
    private int zze;
    private int zzf;
    private long zzg;
    private ByteStringLike zzh = ByteStringLike.EMPTY;

    static {
        // Registering in the static initializer lets the runtime find the default instance by
        // class before any instance is asked for.
        GeneratedMessage.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // app.core.GeneratedMessage
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // Requests are numbered from 1, so they are shifted down by one: i = 4 gives 3 and returns
        // a new message.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SettingsEnumVerifier.INSTANCE, "", ""});
        }
        if (i2 == 3) {
            return new SettingsMessage2();
        }
        if (i2 != 4) {
            // A shifted value of 5 returns the shared default; any other unhandled value returns
            // null.
            return i2 != 5 ? null : DEFAULT_INSTANCE;
        }
        // A shifted value of 4 returns a new GeneratedBuilder.
        return new GeneratedBuilder(0);
    }
}
