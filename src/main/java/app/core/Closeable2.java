/*
 * Contract for objects that can be dismissed through one no-argument call.
 */
package app.core;

public interface Closeable2 {
    void dismiss();
}
