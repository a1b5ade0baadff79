/*
 * Enum of three overflow policies: suspend, drop oldest, drop latest.
 */
package app.core;

public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST,;

    BufferOverflow() {}
}
