/*
 * Contract that takes a Producer and returns a value of the producer's type T.
 */
package app.core;

public interface ResultProvider3 {

    public interface Producer<T> {
        T produce();
    }

    <T> T provide(Producer<T> producer);
}
