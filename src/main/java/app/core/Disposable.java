/*
 * Single-method contract for objects that release what they hold through destroy.
 */
package app.core;

public interface Disposable {
    void destroy();
}
