/*
 * Writes or formats a PrimaryResult; format returns it as text.
 */
package app.core;

public interface Serializer2 {
    void write(PrimaryResult result);
    String format(PrimaryResult result);
}
