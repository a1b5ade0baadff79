/*
 * Single-method run callback with a shared do-nothing NoOp singleton.
 */
package app.core;

public interface ViewCallbacks {
    void run();
    final class NoOp implements ViewCallbacks {
        public static final NoOp INSTANCE = new NoOp();
        @Override
        public final void run() { }
    }
}
