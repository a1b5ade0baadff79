/*
 * Message record of sync fields (timestamps, sizes, an error code, several enum codes, a location,
 * a config and a list of item numbers), with a bit in bitField0 marking each field except the item
 * list as set. Static setters write fields on a given instance, getters substitute defaults for
 * unset or unrecognized values, and dynamicMethod lets the GeneratedMessage base obtain instances,
 * builders, the parser and the field layout. parseFrom parses against DEFAULT_INSTANCE and then
 * checks that the result is initialized.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class SyncState extends GeneratedMessage implements DynamicMessage {
    private long elapsedMillis_;
    private long lastSeenMillis_;
    private long sizeBytes_;

    private KindConfig config_;

    private IntList items_ = IntArrayList.EMPTY;

    /**
     * Presence bits: 1 timestamp, 2 type, 4 last seen, 8 size, 16 config, 32 level, 64 source
     * type, 128 media type, 256 error code, 512 status, 1024 location, 2048 elapsed.
     */
    private int bitField0;
    private long timestamp_;

    private int type_;

    private int errorCode_;

    private int level_;

    private int sourceType_;

    private int mediaType_;

    private int status_;

    private int location_;

    /**
     * Created in the static block and registered with GeneratedMessage, so newBuilder,
     * getDefaultInstance and parseFrom all start from this one shared instance.
     */
    private static final SyncState DEFAULT_INSTANCE;

    private static final ListConverter PARSER;

    static  {
        PARSER = new AdsUtils();
        SyncState defaultInstance = new SyncState();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(SyncState.class, defaultInstance);
    }

    public static SyncStateBuilder newBuilder() {
        return (SyncStateBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SyncState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTimestamp(SyncState instance, long value) {
        instance.bitField0 |= 1;
        instance.timestamp_ = value;
    }

    public static void setType(SyncState instance, int value) {
        // Enum-coded fields are stored as one less than the value given: setType(x, 3) stores 2,
        // and getType later passes that stored 2 through AdUtils.mapCode.
        instance.type_ = value - 1;
        instance.bitField0 |= 2;
    }

    public static void setLastSeenMillis(SyncState instance, long value) {
        instance.bitField0 |= 4;
        instance.lastSeenMillis_ = value;
    }

    public static void setSizeBytes(SyncState instance, long value) {
        instance.bitField0 |= 8;
        instance.sizeBytes_ = value;
    }

    public static void addAllItems(SyncState instance, ArrayList values) {
        IntList arrayList = instance.items_;

        // Replace a non-mutable list with a mutable copy of larger capacity.
        if (!((ProtoList) arrayList).isMutable) {
            // size is the element count before growth; size2 becomes the new array capacity.
            int size = ((IntArrayList) arrayList).size;

            int size2 = ((IntArrayList) arrayList).size;
            // An empty list starts with capacity 10; otherwise capacity doubles, so 4 elements
            // give an array of 8 while the size stays 4.
            if (size2 == 0) {
                size2 = 10;
            } else {
                size2 += size2;
            }

            // Throw if the capacity calculation overflowed.
            if (size2 < size) {
                throw new IllegalArgumentException();
            }

            instance.items_ = new IntArrayList(
                    Arrays.copyOf(((IntArrayList) arrayList).array, size2),
                    ((IntArrayList) arrayList).size
            );
        }

        // Add the number of each item.
        for (Object value : values) {
            // Each element must be an ItemType; only its number is stored, so the list holds ints
            // rather than the objects.
            int unboxedValue = ((ItemType) value).number;

            IntList list = instance.items_;
            ((IntArrayList) list).addInt(unboxedValue);
        }
    }

    public static void setConfig(SyncState instance, KindConfig value) {
        // getClass() makes a null config fail with NullPointerException before any field or bit
        // changes.
        value.getClass();
        instance.config_ = value;
        instance.bitField0 |= 16;
    }

    public static void setErrorCode(SyncState instance, int value) {
        instance.bitField0 |= 256;
        instance.errorCode_ = value;
    }

    public static void setLevel(SyncState instance, int value) {
        instance.level_ = value - 1;
        instance.bitField0 |= 32;
    }

    public static void setSourceType(SyncState instance, int value) {
        instance.sourceType_ = value - 1;
        instance.bitField0 |= 64;
    }

    public static void setMediaType(SyncState instance, int value) {
        instance.mediaType_ = value - 1;
        instance.bitField0 |= 128;
    }

    public static void setStatus(SyncState instance, int value) {
        instance.status_ = value - 1;
        instance.bitField0 |= 512;
    }

    public static void setLocation(SyncState instance, LocationType value) {
        instance.location_ = value.number;
        instance.bitField0 |= 1024;
    }

    public static void setElapsedMillis(SyncState instance, long value) {
        instance.bitField0 |= 2048;
        instance.elapsedMillis_ = value;
    }

    public static SyncState parseFrom(byte[] data) throws MalformedUtf8Exception {
        GeneratedMessage message = GeneratedMessage.parsePartialFrom(
                DEFAULT_INSTANCE, data, data.length,
                ExtensionRegistry.getInstance()
        );
        // Parsing is partial first; the separate initialization check then rejects a message that
        // parsed but is not fully initialized.
        GeneratedMessage.checkMessageInitialized(message);
        return (SyncState) message;
    }

    public final long getLastSeenMillis() {
        return lastSeenMillis_;
    }

    public final long getTimestamp() {
        return timestamp_;
    }

    public final KindConfig getConfig() {
        KindConfig config = config_;
        // An unset config reads as KindConfig.getInstance() instead of the null field.
        return config == null ? KindConfig.getInstance() : config;
    }

    public final LocationType getLocation() {
        LocationType type = LocationType.forNumber(location_);
        // A stored number that LocationType does not recognize reads back as UNSPECIFIED.
        return type == null ? LocationType.UNSPECIFIED : type;
    }

    public final IntListView getItemsList() {
        // Each call wraps the current list in a new IntListView.
        return new IntListView(items_);
    }

    public final int getSourceType() {
        int code = AdUtils.mapCode(sourceType_);
        // Whenever AdUtils.mapCode yields 0 the getter returns 1 instead; the same rule applies to
        // media type, status, type and level.
        return code == 0 ? 1 : code;
    }

    public final int getMediaType() {
        int code = AdUtils.mapCode(mediaType_);
        return code == 0 ? 1 : code;
    }

    public final int getStatus() {
        int code = AdUtils.mapCode(status_);
        return code == 0 ? 1 : code;
    }

    public final int getType() {
        int code = AdUtils.mapCode(type_);
        return code == 0 ? 1 : code;
    }

    public final int getLevel() {
        int code = AdUtils.mapCode(level_);
        return code == 0 ? 1 : code;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg) {

        // Dispatch is on methodToInvoke - 1: 0 returns byte 1, 2 the field layout built over
        // DEFAULT_INSTANCE with its enum verifiers, 3 a new empty message, 4 a new builder, 5 the
        // shared default and 6 the parser; 1 and any other value return null.
        return switch (methodToInvoke - 1) {
            case 0 -> (byte) 1;
            case 2 -> new ProtoMessageInfo(DEFAULT_INSTANCE,
                    "" +
                            "",
                    new Object[]{
                            "",
                            "",
                            "",
                            Defaults.INSTANCE,
                            "",
                            "",
                            "",
                            ItemTypeVerifier.INSTANCE,
                            "",
                            "",
                            Defaults.INSTANCE,
                            "",
                            Defaults.INSTANCE,
                            "",
                            Defaults.INSTANCE,
                            "",
                            "",
                            Defaults.INSTANCE,
                            "",
                            LocationTypeVerifier.INSTANCE,
                            ""});
            case 3 -> new SyncState();
            case 4 -> new SyncStateBuilder(0);
            case 5 -> DEFAULT_INSTANCE;
            case 6 -> PARSER;
            default -> null;
        };
    }

    public final int getErrorCode() {
        return errorCode_;
    }

    public final long getSizeBytes() {
        return sizeBytes_;
    }
}
