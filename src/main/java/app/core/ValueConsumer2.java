/*
 * Contract for receiving one untyped value through a single callback method.
 */
package app.core;

public interface ValueConsumer2 {
    void onValue(Object obj);
}
