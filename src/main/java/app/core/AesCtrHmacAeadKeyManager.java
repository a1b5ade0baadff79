/*
 * Describes one key type to a key-management framework: it reports a fixed type string, version
 * and material kind, parses serialized keys into KeysetEnvelope messages and checks them before
 * use. validateKey walks the nested parameters in a set order, so the first failing check decides
 * the outcome. createKeyTemplate uses no instance state: it builds an AES-CTR part and an HMAC
 * part, nests both in one format message and pairs it with a caller-chosen index.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class AesCtrHmacAeadKeyManager extends KeyManagerBase {
    @Override
    public final KeyFactoryBase createKeyFactory() {
        return new AesCtrHmacAeadKeyFactory();
    }

    public AesCtrHmacAeadKeyManager() {
        super(KeysetEnvelope.class, new HybridKeyFactory());
    }

    @Override
    public final String getKeyTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
    }

    @Override
    public final int getVersion() {
        return 2;
    }

    @Override
    public final int getKeyMaterialType() {
        return 3;
    }

    @Override
    public final MessageValue parseKey(ByteStringLike byteString) {
        // Parses with the shared extension registry into the concrete type that validateKey later
        // casts to, so passing validateKey any other message type fails that cast.
        return KeysetEnvelope.parseFrom(byteString, ExtensionRegistry.getInstance());
    }

    @Override
    public final void validateKey(MessageValue key) throws GeneralSecurityException {
        KeysetEnvelope keysetEnvelope = (KeysetEnvelope) key;
        // Checks run in this order: the envelope version, the key info version, the hash type, the
        // IV size and then the HMAC parameters; a failing check stops the rest.
        Validators.validateVersion(keysetEnvelope.getVersion());
        new AesCtrKeyManager();
        KeysetParams keyInfo = keysetEnvelope.getKeyInfo();
        Validators.validateVersion(keyInfo.getVersion());
        Validators.validateHash(keyInfo.getHashParams().getHashType());
        AesCtrParams aesCtrParams = keyInfo.getIvParams();
        // IV sizes from 12 to 16 inclusive pass; for example 11 or 17 throws.
        if (aesCtrParams.getIvSize() < 12 || aesCtrParams.getIvSize() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
        new HmacKeyManager();
        HmacKeyManager.validateParams(keysetEnvelope.getParams());
    }

    /**
     * Before each setter, every builder calls copyOnWrite and clears built whenever it has already
     * produced a message, so later setters work on a fresh copy and not on the built message.
     */
    public static IndexedValue createKeyTemplate(int keySize, int tagSize, int index) {
        DefaultConfig keyBuilder = AesCtrKey.newBuilder();
        DefaultConfig paramsBuilder = AesCtrParams.newBuilder();
        if (paramsBuilder.built) {
            paramsBuilder.copyOnWrite();
            paramsBuilder.built = false;
        }
        AesCtrParams.setDefaults((AesCtrParams) paramsBuilder.message);
        AesCtrParams aesCtrParams = (AesCtrParams) paramsBuilder.build();
        if (keyBuilder.built) {
            keyBuilder.copyOnWrite();
            keyBuilder.built = false;
        }
        AesCtrKey.setParams((AesCtrKey) keyBuilder.message, aesCtrParams);
        if (keyBuilder.built) {
            keyBuilder.copyOnWrite();
            keyBuilder.built = false;
        }
        // keySize is stored through setVersion as written; the AES-CTR parameters come only from
        // setDefaults.
        AesCtrKey.setVersion((AesCtrKey) keyBuilder.message, keySize);
        AesCtrKey aesCtrKey = (AesCtrKey) keyBuilder.build();
        DefaultConfig hmacBuilder = HmacKeyFormat.newBuilder();
        DefaultConfig hmacParamsBuilder = ConfigMessage3.newBuilder();
        if (hmacParamsBuilder.built) {
            hmacParamsBuilder.copyOnWrite();
            hmacParamsBuilder.built = false;
        }
        // The HMAC parameters take the fixed kind 5, with tagSize stored as flags; the HMAC key
        // size below is fixed at 32 whatever keySize is.
        ConfigMessage3.setKind((ConfigMessage3) hmacParamsBuilder.message, 5);
        if (hmacParamsBuilder.built) {
            hmacParamsBuilder.copyOnWrite();
            hmacParamsBuilder.built = false;
        }
        ConfigMessage3.setFlags((ConfigMessage3) hmacParamsBuilder.message, tagSize);
        ConfigMessage3 configMessage3 = (ConfigMessage3) hmacParamsBuilder.build();
        if (hmacBuilder.built) {
            hmacBuilder.copyOnWrite();
            hmacBuilder.built = false;
        }
        HmacKeyFormat.setHmacParams((HmacKeyFormat) hmacBuilder.message, configMessage3);
        if (hmacBuilder.built) {
            hmacBuilder.copyOnWrite();
            hmacBuilder.built = false;
        }
        HmacKeyFormat.setKeySize((HmacKeyFormat) hmacBuilder.message, 32);
        HmacKeyFormat hmacKeyFormat = (HmacKeyFormat) hmacBuilder.build();
        DefaultConfig formatBuilder = ConfigMessage2.newBuilder();
        if (formatBuilder.built) {
            formatBuilder.copyOnWrite();
            formatBuilder.built = false;
        }
        // The outer message holds the AES-CTR key and the HMAC format built above; index passes
        // through unchanged to the returned IndexedValue.
        ConfigMessage2.setConfig((ConfigMessage2) formatBuilder.message, aesCtrKey);
        if (formatBuilder.built) {
            formatBuilder.copyOnWrite();
            formatBuilder.built = false;
        }
        ConfigMessage2.setExtraInfo((ConfigMessage2) formatBuilder.message, hmacKeyFormat);
        ConfigMessage2 configMessage2 = (ConfigMessage2) formatBuilder.build();
        return new IndexedValue(index, configMessage2);
    }
}
