/*
 * Runnable that hands the coordinator's pending writer to a listener when one is set. If the
 * listener throws, it reports the key to the coordinator as a failed result.
 */
package app.core;

public final class CallbackRunner implements Runnable
{
    public final WriterTask listener;
    public final String key;
    public final WriterCoordinator owner;

    public CallbackRunner(final WriterCoordinator owner, final WriterTask listener, final String key) {
        this.owner = owner;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public final void run() {
        final WriterCoordinator owner = this.owner;
        final WriterTask listener = this.listener;
        final String key = this.key;
        // Nothing happens when no writer is pending.
        if ((JsonWriter2) owner.pending.get() != null) {
            try {
                listener.onEvent((JsonWriter2) owner.pending.get());
            }
            catch (final Exception ex) {
                // Only a thrown exception reports a result; a normal return reports nothing here.
                owner.reportResult(key, false);
            }
        }
    }
}
