/*
 * Dispatcher preset with the StatusMessage default instance; the int constructor does not use its
 * argument and sets up the same default.
 */
package app.core;

public final class DefaultRequestTask extends BaseDispatcher {
    public DefaultRequestTask() {
        super(StatusMessage.getDefaultInstance());
    }

    public DefaultRequestTask(int i) {
        super(StatusMessage.getDefaultInstance());
    }
}
