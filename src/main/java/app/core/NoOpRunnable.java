/*
 * Runnable whose run does nothing, for places that require a task but have no work.
 */
package app.core;

public final class NoOpRunnable implements Runnable {

    @Override
    public final void run() {
    }
}
