/*
 * A single-method source that supplies a GeneratedMessageLite on demand.
 */
package app.core;

public interface MessageProvider {
    GeneratedMessageLite provide();
}
