/*
 * Shared Runnable whose only action is logging a fixed success message.
 */
package app.core;

public final class PingTask implements Runnable {
    public static final PingTask INSTANCE = new PingTask();

    @Override
    public final void run() {
      Preconditions.logInfo("Pinged SB successfully.");
    }
}
