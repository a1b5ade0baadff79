/*
 * Declares an empty final builder type that adds nothing to its GeneratedBuilder superclass.
 */
package app.core;

public final class ProtoMessageBuilder extends GeneratedBuilder {
}
