/*
 * Chooses DefaultConfig's default instance by constructor overload; the int and Object argument
 * values are ignored.
 */
package app.core;

public final class DefaultBinder extends DefaultConfig {
    public DefaultBinder() {
        super(ProtoConfig.getDefaultInstance());
    }

    public DefaultBinder(int i) {
        super(ProtoSettings.getDefaultInstance());
    }

    public DefaultBinder(Object o) {
        super(ProtoPayload.getDefaultInstance());
    }
}
