/*
 * When run, System.exit(0) ends the whole process with status 0.
 */
package app.core;

/**
 * Ends the process once the activities that finishAll closed have gone.
 */
public final class ExitTask implements Runnable {
    @Override
    public final void run() {
        System.exit(0);
    }
}
