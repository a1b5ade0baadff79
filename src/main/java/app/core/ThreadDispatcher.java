/*
 * Loop dispatcher tied to the thread given at construction, which getThread returns.
 */
package app.core;

public final class ThreadDispatcher extends LoopDispatcher {
    public final Thread thread;

    public ThreadDispatcher(final Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
