/*
 * Message builder whose two constructors start from two different default instances.
 */
package app.core;

public final class DefaultProtoMessage extends MessageBuilder {

    public DefaultProtoMessage() {
        super(DefaultInstanceProvider.getDefaultInstance());
    }

    public DefaultProtoMessage(int i) {
        super(DefaultInstanceProvider2.getDefaultInstance());
    }
}
