/*
 * Dispatcher whose constructors both pass BaseDispatcher a new codec set from
 * DefaultCodecFactory.createDefault().
 */
package app;

public final class DefaultCodecDispatcher extends BaseDispatcher {
    public DefaultCodecDispatcher() {
        super(DefaultCodecFactory.createDefault());
    }

    public DefaultCodecDispatcher(int dummy) {
        super(DefaultCodecFactory.createDefault());
    }
}
