/*
 * A callback that receives a value together with its integer index.
 */
package app.core;

public interface IndexedValueCallback {
    void onIndexedValue(int index, Object value);
}
