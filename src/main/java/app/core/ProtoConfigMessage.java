package app.core;

/**
 * Represents a proto config message with items and metadata.
 */
public final class ProtoConfigMessage extends BaseMessage implements MessageContract {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private byte memoizedIsInitialized;
    private int bitField0;
    private int version;
    private ProtoConfig config;
    private ItemList items;
    private ByteStringLike emptyBytes;
    private ByteStringLike otherBytes;

    public ProtoConfigMessage() {
        this.memoizedIsInitialized = 2;
        this.items = ProtoLists.EMPTY_LIST;
        this.emptyBytes = ByteStringLike.EMPTY;
        this.otherBytes = emptyBytes;
    }

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder)DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addItem(ProtoConfigMessage message, ItemMessage item) {
        ItemList rep = message.items;
        if (!rep.isModifiable()) {
            ItemList mutableCopy = BaseMessage.mutableCopyOf(rep);
            message.items = mutableCopy;
        }
        message.items.add(item);
    }

    static {
        DEFAULT_INSTANCE = new ProtoConfigMessage();
        // Registers the default instance for this message class.
        BaseMessage.registerDefaultInstance(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, BaseMessage arg1) {
        switch (method - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objectArray = new Object[7];
                objectArray[0] = "";
                objectArray[1] = "";
                objectArray[2] = "";
                objectArray[3] = ItemMessage.class;
                objectArray[4] = "";
                objectArray[5] = "";
                objectArray[6] = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objectArray);
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new ProtoConfigBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                if (arg1 == null) {
                    this.memoizedIsInitialized = 0;
                } else {
                    this.memoizedIsInitialized = 1;
                }
                return null;
        }
    }
}
