/*
 * Answers parsing, type URL, validation and version by branching on variant: zero selects the
 * AppSettings path with the KmsAeadKey type URL and version 6, and any other value selects the
 * HpkeKey path with the HpkePublicKey type URL and version 5. The constructor instead tests
 * variant against 1, handing HpkeKey and HpkeKeyManager to the base for 1 and AppSettings with
 * SymmetricKeyManager otherwise.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class KeyManagerAdapter extends KeyManagerBase {
    public final int variant;

    public KeyManagerAdapter(int variant) {
        super(variant != 1 ? AppSettings.class : HpkeKey.class, variant != 1 ? new SymmetricKeyManager() : new HpkeKeyManager());
        this.variant = variant;
    }

    @Override
    public final KeyManager newKeyFormat() {
        // For non-zero variants the base method runs and then throw null raises a
        // NullPointerException, so no key format is returned.
        if (variant != 0) {
            super.newKeyFormat();
            throw null;
        }
        return new KeyFormatBuilder();
    }

    @Override
    public final MessageValue parseKey(ByteStringLike byteString) {
        if (variant != 0) {
            return HpkeKey.parseFrom(byteString, ExtensionRegistry.getInstance());
        }
        return AppSettings.parseFrom(byteString, ExtensionRegistry.getInstance());
    }

    @Override
    public final String getTypeUrl() {
        if (variant != 0) {
            return "type.googleapis.com/google.crypto.tink.HpkePublicKey";
        }
        return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    }

    @Override
    public final void validateKey(MessageValue key) throws GeneralSecurityException {
        // An HPKE key must pass parameter validation and must carry a public key, else "Missing
        // HPKE key params." is thrown before the public key itself is checked.
        if (variant != 0) {
            HpkeKey pubKey = (HpkeKey) key;
            KeyValidator.validate(pubKey.getParams());
            if (!pubKey.hasPublicKey()) {
                throw new GeneralSecurityException("Missing HPKE key params.");
            }
            HpkeValidator.validate(pubKey.getPublicKey());
            return;
        }
        KeyValidator.validate(((AppSettings) key).getVersion());
    }

    @Override
    public final int getVersion() {
        if (variant != 0) {
            return 5;
        }
        return 6;
    }
}
