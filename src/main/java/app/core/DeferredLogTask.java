/*
 * Runnable that sends a log message to the messenger of the service behind a LogOwner.
 */
package app.core;

public final class DeferredLogTask implements Runnable {

    public final LogOwner owner;
    public final String message;

    public DeferredLogTask(LogOwner owner, String message, long originalMessageAddress, long symbolTableOffset) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        LogOwner logOwner = this.owner;
        String message = this.message;
        LogHolder logHolder = logOwner.holder;
        int level = LogConfig.level;
        // Requires the owner's holder to be a ServiceHolder, or the cast throws
        // ClassCastException.
        Messenger messenger = ((ServiceHolder) logHolder).context.messenger;
        // A new token is made on each run and used both as the send target and inside the payload
        // pair.
        Token token = messenger.createToken();
        messenger.send(token, 1008, new PairHolder(token, message));
    }
}
