/*
 * Builder for ValuesMessage that starts from its default instance and clears or sets four fields
 * on the held instance. Every mutator calls ensureMutable first, so the instance is writable
 * before the static ValuesMessage helpers change it. Both constructors start from the same default
 * message.
 */
package app.core;

public final class ProtoBuilder extends MessageBuilder {
    public ProtoBuilder() {
        super(ValuesMessage.newDefault());
    }

    public final void clearPrimary() {
        ensureMutable();
        ValuesMessage.clearPrimary((ValuesMessage) this.instance);
    }

    public final void clearQuaternary() {
        ensureMutable();
        ValuesMessage.clearQuaternary((ValuesMessage) this.instance);
    }

    public final void clearSecondary() {
        ensureMutable();
        ValuesMessage.clearSecondary((ValuesMessage) this.instance);
    }

    public final void clearTertiary() {
        ensureMutable();
        ValuesMessage.clearTertiary((ValuesMessage) this.instance);
    }

    public final void setPrimaryValue(int value) {
        ensureMutable();
        ValuesMessage.setPrimaryValue((ValuesMessage) this.instance, value);
    }

    public final void setSecondaryValue(int value) {
        ensureMutable();
        ValuesMessage.setSecondaryValue((ValuesMessage) this.instance, value);
    }

    public ProtoBuilder(int ignored) {
        super(ValuesMessage.newDefault());
    }
}
