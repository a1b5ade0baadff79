/*
 * Lite protocol-buffer message holding three enum-like values, each stored as its number minus 2
 * by the static setters and mapped back by the getters. The static block registers the shared
 * default instance, and newBuilder and dynamicMethod derive builders and fresh messages from it.
 * The default instance keeps all three fields at 0, so each getter on it returns 2.
 */
package app.core;

public final class AdapterInfoProto extends LiteProtoBase implements MessageContract {
    private static final AdapterInfoProto DEFAULT_INSTANCE = new AdapterInfoProto();
    private int sizeX_;
    private int sizeY_;
    private int sizeZ_;

    static {
        LiteProtoBase.registerDefaultInstance(AdapterInfoProto.class, DEFAULT_INSTANCE);
    }

    /**
     * No range check happens here. For example, setSizeX(p, 4) stores 2, which getTypeX maps back
     * to 4, while an out-of-range number is stored as given and later read back as 1.
     */
    public static void setSizeX(AdapterInfoProto proto, int value) {
        proto.sizeX_ = value - 2;
    }

    /**
     * Uses the same offset as setSizeX, but getTypeY maps only stored 0..3, so setSizeY(p, 6)
     * stores 4 and reads back as 1.
     */
    public static void setSizeY(AdapterInfoProto proto, int value) {
        proto.sizeY_ = value - 2;
    }

    public static void setSizeZ(AdapterInfoProto proto, int value) {
        proto.sizeZ_ = value - 2;
    }

    public static AdapterInfoBuilder newBuilder() {
        return (AdapterInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdapterInfoProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Chooses by method - 1. A value of 0 gives the byte 1, 2 the message info over
     * DEFAULT_INSTANCE, 3 a fresh message, 4 a new builder and 5 the default instance. A value of
     * 1 and every other number give null.
     */
    @Override
    public final Object dynamicMethod(int method, LiteProtoBase message) {
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] fields = {"", "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", fields);
            }
            case 3: {
                return new AdapterInfoProto();
            }
            case 4: {
                return new AdapterInfoBuilder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static AdapterInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // stored values are the enum numbers minus 2; unknown values map to 1
    public final int getTypeX() {
        int v;
        switch (this.sizeX_) {
            case 0: {
                v = 2;
                break;
            }
            case 1: {
                v = 3;
                break;
            }
            case 2: {
                v = 4;
                break;
            }
            case 3: {
                v = 5;
                break;
            }
            case 4: {
                v = 6;
                break;
            }
            default: {
                v = 0;
            }
        }
        // The default branch sets v to 0, so this turns every unmapped stored value, such as 5 or
        // a negative one, into 1.
        return v == 0 ? 1 : v;
    }

    /**
     * Covers one value fewer than getTypeX, so stored 4 (number 6) already falls to 1.
     */
    public final int getTypeY() {
        int v;
        switch (this.sizeY_) {
            case 0: {
                v = 2;
                break;
            }
            case 1: {
                v = 3;
                break;
            }
            case 2: {
                v = 4;
                break;
            }
            case 3: {
                v = 5;
                break;
            }
            default: {
                v = 0;
            }
        }
        return v == 0 ? 1 : v;
    }

    public final int getTypeZ() {
        int v;
        switch (this.sizeZ_) {
            case 0: {
                v = 2;
                break;
            }
            case 1: {
                v = 3;
                break;
            }
            case 2: {
                v = 4;
                break;
            }
            case 3: {
                v = 5;
                break;
            }
            default: {
                v = 0;
            }
        }
        return v == 0 ? 1 : v;
    }
}
