/*
 * Holds the lite extension schema and, when the full protobuf class can be loaded and built
 * reflectively, an instance of it; otherwise extensionSchema stays null, so callers must check it.
 */
package app.core;

public final class ExtensionSchemaHolder {
    public static final SchedulerBridge extensionSchema;
    public static final LiteExtensionSchema INSTANCE;

    static {
        INSTANCE = new LiteExtensionSchema();
        SchedulerBridge bridge = null;
        try {
            bridge = (SchedulerBridge) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // the schema stays null when the class cannot be created
        }
        extensionSchema = bridge;
    }
}
