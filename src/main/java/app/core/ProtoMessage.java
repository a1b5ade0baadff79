/*
 * Message type backed by GeneratedMessage, with one shared default instance registered when the
 * class loads. dispatch answers the base class's requests by numeric code: initialisation status,
 * message layout info, a new instance, a new builder or the default instance. Field values start
 * at their declared defaults; for example, level starts at 4.
 */
package app.core;

public final class ProtoMessage extends GeneratedMessage implements DynamicMessage {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField;
    private boolean enabled;
    private double ratio;
    private int count;
    private boolean flagP;
    private boolean flagQ;
    private boolean flagR;
    private boolean flagS;
    private String nameText = "";
    private String urlText = "";
    private int level = 4;
    private ProtoList defaultList = Lists.EMPTY;
    private String labelText = "";
    private String tagText = "";
    /**
     * Relies on declaration order: defaultList is already set, so both fields start out pointing
     * at the same list object.
     */
    private ProtoList listRef = defaultList;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // app.core.GeneratedMessage
    public final Object dispatch(int i, GeneratedMessage generatedMessage) {
        // Switches on i-1, so code 1 gives the byte 1, code 3 gives the layout info, and codes 4,
        // 5 and 6 give a new message, a new builder and the default instance.
        switch (i - 1) {

            case 0:
                return (byte) 1;

            case 2:
                final Object[] objects = {"", "", "", LevelVerifier.INSTANCE, "", "", "", "", "", "", ListItem.class, "",
                        "", KindVerifier.INSTANCE, "", "", "", ""};
                final ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(defaultInstance,
                        "",
                        objects);

            case 3:
                return new ProtoMessage();

            case 4:
                return new ProtoBuilder(null);

            case 5:
                return DEFAULT_INSTANCE;

            // Code 2 and any unlisted code fall through to null.
            default:
                return null;
        }
    }
}
