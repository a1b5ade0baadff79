/*
 * A builder for a ProtoSettings message with four append methods, each passing its value to its
 * own ProtoSettings helper. Each method first checks isBuilt and, if it is set, copies the message
 * and clears the flag, so a message from an earlier build is not changed by later appends.
 */
package app.core;

public final class ProtoSettingsBuilder extends BaseDispatcher {
    public ProtoSettingsBuilder() {
        super(ProtoSettings.create());
    }

    public ProtoSettingsBuilder(int unused) {
        super(ProtoSettings.create());
    }

    public final void addDetail(Parser value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ProtoSettings.appendDetail((ProtoSettings) message, value);
    }

    public final void addLabel(Parser value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ProtoSettings.appendLabel((ProtoSettings) message, value);
    }

    public final void addSource(Parser value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ProtoSettings.appendSource((ProtoSettings) message, value);
    }

    public final void addTarget(Parser value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ProtoSettings.appendTarget((ProtoSettings) message, value);
    }
}
