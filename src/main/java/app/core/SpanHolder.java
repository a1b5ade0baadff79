/*
 * Abstract holder that declares only an empty nested Callback interface.
 */
package app.core;

public abstract class SpanHolder {

    public static interface Callback {
    }
}
