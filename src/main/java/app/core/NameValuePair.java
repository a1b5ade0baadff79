/*
 * Holds a label and a boxed Long timestamp, which may be null, in final fields.
 */
package app.core;

public final class NameValuePair {
    public final String label;
    public final Long timestamp;

    public NameValuePair(String label, Long timestamp) {
        this.label = label;
        this.timestamp = timestamp;
    }
}
