/*
 * Dispatcher bound to the default FlagsMessage instance; the int constructor ignores its argument.
 */
package app.core;

public final class DefaultDispatcherHolder extends BaseDispatcher {

    public DefaultDispatcherHolder() {
        super(FlagsMessage.getDefaultInstance());
    }

    public DefaultDispatcherHolder(int i) {
        super(FlagsMessage.getDefaultInstance());
    }

}
