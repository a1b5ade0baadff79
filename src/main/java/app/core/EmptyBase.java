/*
 * Abstract MapBase subtype that exposes one shared anonymous instance as INSTANCE.
 */
package app.core;

public abstract class EmptyBase extends MapBase {
    public static final EmptyBase INSTANCE = new EmptyBase() {
    };
}
