/*
 * The static setup tries to create the full schema by class name and ignores any failure, then
 * creates a plain InstanceSchema. Neither object is kept, and schemaState stays 0.
 */
package app.core;

public final class ProtobufSchemaLoader {
    public static final int schemaState;

    static {
        schemaState = 0;
        try {
            InstanceSchema schema = (InstanceSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull")
                    .getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // the full schema is optional
        }
        new InstanceSchema();
    }
}
