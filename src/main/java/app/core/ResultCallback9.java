/*
 * Generic single-method callback that receives a result of type O.
 */
package app.core;

public interface ResultCallback9<O> {
    void onResult(O result);
}
