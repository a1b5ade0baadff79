/*
 * Builder for ConfigMessage that starts from the default instance, whichever constructor is used.
 */
package app.core;

public final class DefaultConfig4 extends MessageBuilder {

    public DefaultConfig4() {
        super(ConfigMessage.getDefaultInstance());
    }

    public DefaultConfig4(int i) {
        super(ConfigMessage.getDefaultInstance());
    }
}
