/*
 * Adds an onError callback taking a Throwable to SessionBase.
 */
package app.core;

public interface SessionSource extends SessionBase {

    void onError(Throwable th);

}
