/*
 * Illegal-argument error naming the index of an unpaired surrogate and the total size.
 */
package app.core;

public final class UnpairedSurrogateException extends IllegalArgumentException {

    public UnpairedSurrogateException(int index, int size) {
        super("Unpaired surrogate at index " + index + " of " + size);
    }
}
