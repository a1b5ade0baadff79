/*
 * Protocol-buffer style message with static setters that write a field and record it in a presence
 * bit mask. A static block builds the default instance and registers it, and newBuilder and
 * dynamicMethod use that instance for builders, copies and message info. Repeated entries start in
 * a shared immutable empty list and are copied to a mutable list before the first add.
 */
package app.core;

public final class ConfigMessage6 extends GeneratedMessage implements DynamicMessage {
    private static final ConfigMessage6 defaultInstance;
    /**
     * Presence mask: bit 1 version, bit 2 name, bit 4 settings, bit 0x40 maxIndex.
     */
    private int presenceBits;
    private int version;
    private ProtoConfigMessage settings;
    private ProtoExtras extras;
    private int flags;
    private int maxIndex;

    /**
     * Starts at 2 and is set to 0 or 1 by dynamicMethod, which returns it when asked.
     */
    private byte memoizedIsInitialized = 2;
    private String name = "";
    private ProtoAttributes attributes = ProtoAttributeList.EMPTY;
    private String label = "";
    private ProtoEntryList entries = ProtoEntryListImpl.EMPTY;

    static {
        defaultInstance = new ConfigMessage6();
        GeneratedMessage.registerDefaultInstance(ConfigMessage6.class, defaultInstance);
    }

    public static void setName(ConfigMessage6 configMessage6, String name) {
        // The getClass call throws NullPointerException for a null name before any field is
        // changed.
        name.getClass();

        configMessage6.presenceBits |= 2;
        configMessage6.name = name;
    }

    public static void setSettings(ConfigMessage6 configMessage6, ProtoConfigMessage settings) {
        // Unlike name and entries, a null settings value is stored without a check.
        configMessage6.settings = settings;

        configMessage6.presenceBits |= 4;
    }

    public static void addEntry(ConfigMessage6 configMessage6, String entry) {
        entry.getClass();
        ProtoEntryList entries = configMessage6.entries;
        // Copy-on-write: the shared EMPTY list is never added to; this message gets its own
        // mutable copy first.
        if (!entries.isMutable()) {
            configMessage6.entries = GeneratedMessage.mutableCopyOf(entries);
        }
        configMessage6.entries.add(entry);
    }

    public static void setMaxIndex(ConfigMessage6 configMessage6, int maxIndex) {
        // Stores one less than the argument: passing 5 keeps 4.
        configMessage6.maxIndex = maxIndex - 1;

        configMessage6.presenceBits |= 0x40;
    }

    public static ConfigMessage6Builder newBuilder() {
        return (ConfigMessage6Builder) defaultInstance.createBuilder();
    }

    public static ConfigMessage6 getDefaultInstance() {
        return defaultInstance;
    }

    public static void setVersion(ConfigMessage6 configMessage6, int version) {
        configMessage6.presenceBits |= 1;
        configMessage6.version = version;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // Method codes are shifted down by one: 1 returns the memoized flag, 2 sets it, 3 message
        // info, 4 a new instance, 5 a builder, 6 the default instance.
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return new ProtoMessageInfo(
                        defaultInstance,
                        "",
                        new Object[]{"", "", "", "", "", "", "", "", "", IntFilter.DEFAULT_FILTER, ""});
            case 3:
                return new ConfigMessage6();
            case 4:
                return new ConfigMessage6Builder(0);
            case 5:
                return ConfigMessage6.defaultInstance;
            case 1:
            default:
                // A null argument marks the message uninitialized (0); any other argument marks it
                // initialized (1).
                this.memoizedIsInitialized = arg == null ? (byte) 0 : 1;
                return null;
        }
    }

    public final int getEntriesCount() {
        return this.entries.size();
    }

    public final String getName() {
        return this.name;
    }
}
