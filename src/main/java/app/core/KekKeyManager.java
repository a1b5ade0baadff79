/*
 * Key manager for KekKeyFormat messages. createKey parses a format from bytes, checkKey rejects a
 * format that lacks a KEK URI or a DEK template, and validate copies the format into a newly built
 * StatusMessage.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class KekKeyManager extends KeyManager {

    public KekKeyManager() {
        super(KekKeyFormat.class);
    }

    @Override
    public final MessageValue validate(MessageValue key) {
        KekKeyFormat format = (KekKeyFormat) key;
        MessageBuilder builder = StatusMessage.newBuilder();
        // Copy-on-write guard: if the builder has already produced a message, its instance is
        // copied before any change so that message is left as it was; the guard repeats before
        // each mutation.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }

        StatusMessage.setSettings(((StatusMessage) builder.instance), format);
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        StatusMessage.clearBits(((StatusMessage) builder.instance));
        return (StatusMessage) builder.build();
    }

    @Override
    public final MessageValue createKey(ByteStringLike bytes) {
        return KekKeyFormat.parseFrom(bytes, ExtensionRegistry.getInstance());
    }

    @Override
    public final void checkKey(MessageValue key) throws GeneralSecurityException {
        KekKeyFormat format = (KekKeyFormat) key;
        // An empty URI string or an absent DEK template fails; both must be present.
        if (format.getKekUri().isEmpty() || !format.hasDekTemplate()) {
            throw new GeneralSecurityException("invalid key format: missing KEK URI or DEK template");
        }

    }
}
