/*
 * Looks up an object by a string key.
 */
package app.core;

public interface ObjectLookup {
    Object lookup(String str);
}
