/*
 * Holds one shared KeyValue constant named "purchase".
 */
package app.core;

public final class KeyDefaults {
    public static final KeyValue defaultKey = new KeyValue("purchase");
}
