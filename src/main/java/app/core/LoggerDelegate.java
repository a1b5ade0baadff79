/*
 * Passes each key and value unchanged to the logger of the LoggerOwner given at construction.
 */
package app.core;

public final class LoggerDelegate implements PairCallback {
    public final LoggerOwner outer;

    public LoggerDelegate(LoggerOwner loggerOwner) {
        this.outer = loggerOwner;
    }

    @Override
    public final void onPair(String str, String str2) {
        this.outer.logger.onPair(str, str2);
    }
}
