/*
 * Supplies a session config for one target id. The owner is handed on only in reading mode, while
 * the owner's primary and secondary settings are always passed.
 */
package app.core;

public final class SessionSupplier implements ConfigSource {
    public final SessionOwner owner;
    public final String targetId;
    public final boolean reading;

    public SessionSupplier(SessionOwner sessionOwner, String str, boolean z) {
        this.owner = sessionOwner;
        this.targetId = str;
        this.reading = z;
    }

    @Override
    public final SessionConfig getConfig() {
        SessionOwner sessionOwner = this.owner;
        String str = this.targetId;
        boolean z = this.reading;
        // getClass makes a null owner fail with a NullPointerException before the config is built.
        sessionOwner.getClass();
        // When reading is false the config gets null instead of the owner, but the owner's
        // settings are still read.
        return new SessionConfigImpl(str, true != z ? null : sessionOwner, sessionOwner.settings.primary, sessionOwner.settings.secondary);
    }
}
