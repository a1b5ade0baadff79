/*
 * Callback interface that receives one string value under a string key.
 */
package app.core;

public interface KeyValueSink {
    void put(String key, String value);
}
