/*
 * Wraps a key so that equality and hashing delegate entirely to it, making two holders with equal
 * keys interchangeable as map keys or set elements.
 */
package app.core;

public final class KeyHolder {
    public final KeyType key;

    static {
        new ParametersBuilder().build();
    }

    public KeyHolder(KeyType keyType) {
        this.key = keyType;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof KeyHolder) && this.key.equals(((KeyHolder) obj).key));
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
