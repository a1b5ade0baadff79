/*
 * Abstract generic base over a Payload type that declares only a nested Completion callback with
 * one onDone method.
 */
package app.core;

public abstract class ResultBase<R extends Payload> {

    public interface Completion {
        void onDone();
    }
}
