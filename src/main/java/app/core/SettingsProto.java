/*
 * Lite protocol-buffer message with one optional int, whose presence is bit 1 of bitField0_, and
 * one repeated long list. The static setters change the instance they are given. The list starts
 * as the shared EMPTY list and is copied to a mutable one before its first addition.
 */
package app.core;

import java.util.List;

public final class SettingsProto extends LiteProtoMessage implements ValueProvider4 {
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    private int bitField0_;
    private int value_;
    private ProtoList list_ = LongListImpl.EMPTY;

    static {
        LiteProtoMessage.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
    }

    public static void setValue(SettingsProto settings, int value) {
        // The presence bit is set as well, so hasValue is true even for a stored 0.
        settings.bitField0_ |= 1;
        settings.value_ = value;
    }

    public static void addAllList(SettingsProto settings, List values) {
        ProtoList list = settings.list_;
        // An immutable list such as the shared EMPTY one is replaced by a mutable copy rather than
        // changed in place.
        if (!((AbstractProtoList) list).isMutable) {
            settings.list_ = LiteProtoMessage.mutableCopy(list);
        }
        ProtoLists.addAll(values, settings.list_);
    }

    public static SettingsProtoBuilder newBuilder() {
        return (SettingsProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasValue() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] fields = {"", "", ""};
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", fields);
            }
            case 3: {
                return new SettingsProto();
            }
            case 4: {
                return new SettingsProtoBuilder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public final int getListSize() {
        return ((LongListImpl) this.list_).size;
    }

    public final int getValueNumber() {
        return this.value_;
    }

    public final long getListItem(int index) {
        LongListImpl list = (LongListImpl) this.list_;
        // The backing array is read only after ensureIndexInRange accepts the index.
        list.ensureIndexInRange(index);
        return list.array[index];
    }

    /**
     * Returns the message's own list, not a copy, so callers see later additions.
     */
    public final List getListList() {
        return this.list_;
    }
}
