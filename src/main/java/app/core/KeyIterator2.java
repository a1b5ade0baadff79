/*
 * Returns each key of a flat key-value array, stepping two slots per call.
 */
package app.core;

public final class KeyIterator2<K, V> extends PairArrayIterator<K, V, K> {
    @Override
    public final K next() {
        return (K) array[(position += 2) - 2];
    }
}
