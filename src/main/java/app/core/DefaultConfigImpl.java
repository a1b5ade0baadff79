/*
 * Config built on the default ConfigMessage instance; the int argument is ignored.
 */
package app.core;

public final class DefaultConfigImpl extends DefaultConfig {
    public DefaultConfigImpl(int w) {
        super(ConfigMessage.getDefaultInstance());
    }

    public DefaultConfigImpl() {
        super(ConfigMessage.getDefaultInstance());
    }
}
