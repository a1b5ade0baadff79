/*
 * Dispatcher configured with the ScrollConfig default instance; both constructors pass that same
 * config, and the int argument does not change it.
 */
package app.core;

public final class DefaultScrollHelper extends BaseDispatcher {
    public DefaultScrollHelper() {
        super(ScrollConfig.getDefaultInstance());
    }

    public DefaultScrollHelper(int marker) {
        super(ScrollConfig.getDefaultInstance());
    }
}
