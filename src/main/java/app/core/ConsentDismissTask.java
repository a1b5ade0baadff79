/*
 * Runnable whose only work is calling AppContext.finishAll when run.
 */
package app.core;

public final class ConsentDismissTask implements Runnable {
    @Override
    public final void run() {
        AppContext.finishAll();
    }
}
