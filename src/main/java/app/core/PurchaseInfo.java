/*
 * Protocol-buffer style message with three optional int fields, whose presence is tracked in
 * bitField0.
 */
package app.core;

public final class PurchaseInfo extends GeneratedMessage implements DynamicMessage {
    private static final PurchaseInfo DEFAULT_INSTANCE;
    private int bitField0;
    private int firstValue;
    private int secondValue;
    private int thirdValue;

    public static EmptyStateHolder newBuilder() {
        return (EmptyStateHolder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PurchaseInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each setter ORs in its own bit before storing the value: 1 for first, 2 for second, 4 for
     * third. Setting first and third leaves bitField0 at 5.
     */
    public static void setFirstValue(PurchaseInfo info, int v) {
        info.bitField0 |= 1;
        info.firstValue = v;
    }

    public static void setSecondValue(PurchaseInfo info, int v) {
        info.bitField0 |= 2;
        info.secondValue = v;
    }

    public static void setThirdValue(PurchaseInfo info, int v) {
        info.bitField0 |= 4;
        info.thirdValue = v;
    }

    @Override
    public final Object dynamicMethod(int v, GeneratedMessage msg) {
        int i = v - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new EmptyStateHolder(0);
                }
                return new PurchaseInfo();
            }
            Object[] objArr = {"", "", "", ""};
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }

    static {
        // The shared default instance is created and registered when the class loads; newBuilder
        // and getDefaultInstance rely on it.
        PurchaseInfo temp = new PurchaseInfo();
        DEFAULT_INSTANCE = temp;
        GeneratedMessage.registerDefaultInstance(PurchaseInfo.class, temp);
    }
}
