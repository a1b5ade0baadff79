/*
 * Generated message type with three int fields. Its shared default instance is created and
 * registered once at class load.
 */
package app.core;

public final class IntPairMessage extends GeneratedMessage implements DynamicMessage
{
    private static final IntPairMessage DEFAULT_INSTANCE;
    // Field names are looked up reflectively by the message schema.
    private int zze;
    private int zzf;
    private int zzg;
    
    static {
        GeneratedMessage.registerDefaultInstance(IntPairMessage.class, DEFAULT_INSTANCE = new IntPairMessage());
    }
    
    public static IntPairMessage getDefaultInstance() {
        return IntPairMessage.DEFAULT_INSTANCE;
    }
    
    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessage message) {
        // Dispatches on n - 1. n = 1 gives byte 1, 3 the schema info, 4 a new empty message, 5 a
        // new builder and 6 the default instance. Any other n, including 2, gives null.
        final int n2 = n - 1;
        if (n2 == 0) {
            return (byte)1;
        }
        if (n2 == 2) {
            return new ProtoMessageInfo(IntPairMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
        }
        if (n2 == 3) {
            return new IntPairMessage();
        }
        if (n2 == 4) {
            return new IntPairMessageBuilder();
        }
        if (n2 != 5) {
            return null;
        }
        return IntPairMessage.DEFAULT_INSTANCE;
    }
}
