/*
 * Key manager for StatusMessage keys: it parses serialized bytes with the extension registry,
 * validates a key by checking its bit field, reports the key type string and material type 6, and
 * creates a fresh KekKeyManager as its factory on every call.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class KeyManagerStub extends KeyManagerBase {
	public KeyManagerStub() {
		super(StatusMessage.class, new KeyFormats());
	}

	@Override
	public final KeyFactoryBase keyFactory() {
		return new KekKeyManager();
	}

	@Override
	public final MessageValue parseKey(ByteStringLike bytes) {
		return StatusMessage.parseFrom(bytes, ProtoExtensions.registry());
	}

	@Override
	public final String getKeyType() {
		return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
	}

	@Override
	public final void validateKey(MessageValue value) throws GeneralSecurityException {
		StatusMessage key = (StatusMessage) value;
		Validators.check(key.getBitField());
	}

	@Override
	public final int keyMaterialType() {
		return 6;
	}
}
