/*
 * Builds the data-encapsulation key for one of three AEAD key types, chosen by the template's
 * name. The branch for that name parses the template payload as its key format and asks Registry2
 * for a new key from the same template. It then records the key length from the parsed format.
 * Only the matching key field is set; the other key fields stay null, and hmacKeySize stays 0
 * unless the CTR-HMAC branch ran.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class AeadDemKey implements DemKeyHelper {

    public KeysetEnvelope ctrKey;
    public GcmKey gcmKey;
    public XChaCha20Poly1305Key xChaCha20Poly1305Key;
    public final int keyLength;
    public final String keyType;
    public int hmacKeySize;

    /**
     * keyLength is final, so each branch must either assign it and return, or throw.
     */
    public AeadDemKey(ClientMessage keyTemplate) throws GeneralSecurityException {
        this.keyType = keyTemplate.getName();
        if (this.keyType.equals(AeadKeyTypes.GCM_TYPE_URL)) {
            try {
                // The payload is parsed before the key is made, so a malformed format fails here
                // and never reaches Registry2.
                GcmKeyFormat format = GcmKeyFormat.parseFrom(keyTemplate.getPayload(), ExtensionRegistry.getInstance());
                this.gcmKey = (GcmKey) Registry2.newKey(keyTemplate);
                this.keyLength = format.getKeySize();
                return;
            } catch (MalformedUtf8Exception e) {
                throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesGcmKeyFormat", e);
            }
        }

        if (this.keyType.equals(AeadKeyTypes.CTR_HMAC_TYPE_URL)) {
            try {
                ConfigMessage2 format = ConfigMessage2.parseFrom(
                        keyTemplate.getPayload(), ExtensionRegistry.getInstance());
                this.ctrKey = (KeysetEnvelope) Registry2.newKey(keyTemplate);
                this.hmacKeySize = format.getConfig().getKeySize();
                // The total length is the sum of both parsed sizes; for example, a config key size
                // of 32 and an extra-info size of 16 give keyLength 48.
                this.keyLength = this.hmacKeySize + format.getExtraInfo().getKeySize();
                return;
            } catch (MalformedUtf8Exception e) {
                throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat", e);
            }
        }
        if (this.keyType.equals(XChaCha20Poly1305KeyType.TYPE_URL)) {
            try {
                XChaCha20Poly1305KeyFormat format = XChaCha20Poly1305KeyFormat.parseFrom(
                        keyTemplate.getPayload(), ExtensionRegistry.getInstance());
                this.xChaCha20Poly1305Key = (XChaCha20Poly1305Key) Registry2.newKey(keyTemplate);
                this.keyLength = format.getKeySize();
                return;
            } catch (MalformedUtf8Exception e) {
                throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat", e);
            }
        }
        // Reached only when the name matched none of the three branches above.
        throw new GeneralSecurityException("unsupported AEAD DEM key type: " + keyType);
    }
}
