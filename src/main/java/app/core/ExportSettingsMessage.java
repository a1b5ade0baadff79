/*
 * Generated message type holding a name, language, voice and an item list, with one shared default
 * instance and a parser set up in the static block. Builders come from the default instance.
 * setName stores the name and sets bit 1, ensureCapacity grows the list when needed before adding
 * to it, and dynamicMethod answers the runtime's numbered requests.
 */
package app.core;

import java.util.Arrays;

public final class ExportSettingsMessage extends GeneratedMessage implements DynamicMessage {
    private static final ExportSettingsMessage DEFAULT_INSTANCE;
    private ItemList items;
    private String language;
    private String name;
    private static final ParserBase PARSER;
    private String voice;
    private int bitField;

    static {
        ParserBase protoDataModelReg = new Registry();
        PARSER = protoDataModelReg;
        ExportSettingsMessage defaultInstance = new ExportSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ExportSettingsMessage.class, defaultInstance);
    }

    public ExportSettingsMessage() {
        this.items = Impl.EMPTY;
        this.name = "";
        this.language = "";
        this.voice = "";
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ExportSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(ExportSettingsMessage message, String name) {
        // Calling getClass on a null name throws NullPointerException before any field or bit
        // changes.
        name.getClass();
        message.bitField |= 1;
        message.name = name;
    }

    // copies the list into a larger one when it is not mutable, then adds 2 to it
    public static void ensureCapacity(ExportSettingsMessage message) {
        ItemList list = message.items;
        boolean mutable = ((MutableList) list).isMutable;
        if (!mutable) {
            Impl itemListHolder0 = (Impl) list;
            int size = itemListHolder0.size;
            // An empty list grows to 10 slots; otherwise the size doubles, so size 4 becomes 8.
            int i = 10;

            if (size != 0) {
                i = size + size;
            }

            // Doubling a very large size overflows to a negative int, which is smaller than size
            // and rejected here.
            if (i < size) {
                throw new IllegalArgumentException();
            }

            Impl itemListHolder = new Impl(Arrays.copyOf(itemListHolder0.elements, i), itemListHolder0.size);
            message.items = itemListHolder;


        }

        ((Impl) message.items).addInt(2);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        // Maps i to a result: 1 gives byte 1, 3 the message info, 4 a new empty message, 5 a
        // builder, 6 the default instance, 7 the parser, and 2 or any other value null.
        int iOrdinal = i - 1;
        if (iOrdinal != 0) {
            if (iOrdinal == 2) {
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ItemListHolder.VERIFIER, "", "", ""});
            }

            if (iOrdinal != 3) {
                if (iOrdinal == 4) {
                    return new Builder(0);
                }

                if (iOrdinal != 5) {
                    return iOrdinal == 6 ? PARSER : null;
                }

                return DEFAULT_INSTANCE;
            }

            return new ExportSettingsMessage();
        }

        return (byte) 1;
    }
}
