/*
 * Container interface holding a single no-argument Callback type.
 */
package app.core;

public interface Callbacks {

    interface Callback {
        void run();
    }
}
