/*
 * Lite protobuf message with a display name, start and end times, a count and a repeated list of
 * items. The static helpers mutate a given instance directly and record field presence in
 * bitField0, and the repeated list starts as the shared empty list and is copied into a mutable
 * one before the first change. dispatch answers the runtime's requests for the schema, new
 * instances, builders and the default instance.
 */
package app.core;

public final class ProtoMessage8 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ProtoMessage8 DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 name, 2 start time, 4 end time, 8 count.
     */
    private int bitField0;
    private int count;
    private long endTime;
    private String displayName = "";
    private ProtoList items = ProtoEmptyList.EMPTY;
    private long startTime = 0;

    static {
        // The default instance is registered at class load so the runtime can find it for this
        // class.
        ProtoMessage8 ProtoMessage8 = new ProtoMessage8();
        DEFAULT_INSTANCE = ProtoMessage8;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage8.class, ProtoMessage8);
    }

    public static void setItemAt(ProtoMessage8 ProtoMessage8, int i, ProtoItem value) {
        ProtoMessage8.ensureItemsMutable();
        ProtoMessage8.items.set(i, value);
    }

    public static void addItem(ProtoMessage8 ProtoMessage8, ProtoItem value) {
        ProtoMessage8.ensureItemsMutable();
        ProtoMessage8.items.add(value);
    }

    public static void addAllItems(ProtoMessage8 ProtoMessage8, Iterable iterable) {
        ProtoMessage8.ensureItemsMutable();
        ProtoLists.addAll(iterable, ProtoMessage8.items);
    }

    public static void clearItems(ProtoMessage8 ProtoMessage8) {
        // Clearing swaps in the shared empty list instead of emptying the current one, so the next
        // edit goes through ensureItemsMutable and gets a fresh copy.
        ProtoList emptyList = ProtoEmptyList.EMPTY;
        ProtoMessage8.items = emptyList;
    }

    public static void removeItemAt(ProtoMessage8 ProtoMessage8, int i) {
        ProtoMessage8.ensureItemsMutable();
        ProtoMessage8.items.remove(i);
    }

    public static void setName(ProtoMessage8 ProtoMessage8, String str) {
        // getClass() throws a NullPointerException on a null name before any field changes.
        str.getClass();
        ProtoMessage8.bitField0 |= 1;
        ProtoMessage8.displayName = str;
    }

    public static void setStartTime(long j, ProtoMessage8 ProtoMessage8) {
        ProtoMessage8.bitField0 |= 2;
        ProtoMessage8.startTime = j;
    }

    public static void setEndTime(long j, ProtoMessage8 ProtoMessage8) {
        ProtoMessage8.bitField0 |= 4;
        ProtoMessage8.endTime = j;
    }
    
    public static ProtoMessage8Builder newBuilder() {
        return (ProtoMessage8Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage8 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ProtoItem getItem(int i) {
        return (ProtoItem)this.items.get(i);
    }

    public final String getName() {
        return this.displayName;
    }

    public final ProtoList getItemList() {
        return this.items;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasEndTime() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasStartTime() {
        return (this.bitField0 & 2) != 0;
    }

    /**
     * Copies the list only when it is not modifiable, so repeated edits after the first copy work
     * on the same list.
     */
    public final void ensureItemsMutable() {
        ProtoList repeatedFieldList = this.items;
        if (!repeatedFieldList.isModifiable()) {
            ProtoList copy = GeneratedMessageLite.mutableCopy(repeatedFieldList);
            this.items = copy;
        }
    }

    @Override
    public final Object dispatch(int i) {
        // The request code is shifted down by one: code 1 returns byte 1, code 3 the schema info,
        // code 4 a new message, code 5 a builder, code 6 the default instance, and any other code,
        // including 2, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", ProtoItem.class, "", "", "", ""};
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage8();
            case 4:
                return new ProtoMessage8Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }
}
