/*
 * Values are untyped Objects. contains checks a key alone, without the type segment that get and
 * set need.
 */
package app.core;

/**
 * One preference file as the cross-process preference provider reads and writes it: a value is
 * addressed by its type segment and key.
 */
public interface CrossPreferenceStore {
    Object get(String type, String key);

    void set(Object value, String type, String key);

    boolean contains(String key);
}
