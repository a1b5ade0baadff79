/*
 * Message builder that starts from the ConfigMessage default instance.
 */
package app.core;

public final class DefaultSettings2 extends MessageBuilder {
    public DefaultSettings2() {
        super(ConfigMessage.getDefaultInstance());
    }
}
