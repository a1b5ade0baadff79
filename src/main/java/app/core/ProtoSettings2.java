/*
 * Protobuf lite message with a config, three integer counts, a bit field and timeoutMs_ starting
 * at 1000. dynamicMethod dispatches on a 1-based method number: 1 returns byte 1, 2 returns null,
 * 3 the message info, 4 a new instance, 5 a new builder and 6 the default instance, and any other
 * number returns null. The static block creates and registers the default instance when the class
 * loads.
 */
package app.core;

public final class ProtoSettings2 extends MessageBase implements MessageContract {
    private static final ProtoSettings2 DEFAULT_INSTANCE;
    private int bitField0_;
    private ProtoConfig config_;
    private int countA_;
    private int countB_;
    private int countC_;
    private int timeoutMs_ = 1000;

    public static ProtoSettings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, MessageBase other) {
        // Subtracting 1 maps method numbers 1 to 6 onto cases 0 to 5.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", Defaults.INSTANCE, "", "", "", ""});
            }
            case 3: {
                return new ProtoSettings2();
            }
            case 4: {
                return new ProtoBuilder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    static {
        ProtoSettings2 settings = new ProtoSettings2();
        DEFAULT_INSTANCE = settings;
        MessageBase.registerDefaultInstance(ProtoSettings2.class, settings);
    }
}
