/*
 * Generic single-method interface whose produce call yields a value of type T.
 */
package app.core;

public interface Producer<T> {

   T produce();

}
