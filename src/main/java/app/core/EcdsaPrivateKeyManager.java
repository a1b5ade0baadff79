/*
 * Turns a stored private-key message into a hybrid decryption primitive. It reads the curve, salt
 * and hash type from the KEM parameters, decodes the key bytes on that curve and builds the
 * data-encapsulation key from the DEM template. It returns a SignerBuilder that holds the key, the
 * salt, the HMAC algorithm name and the DEM key.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;

public final class EcdsaPrivateKeyManager extends KeyPrimitiveFactory {
    public EcdsaPrivateKeyManager() {
        // Tells the superclass which primitive type this manager produces.
        super(HybridDecryptor.class);
    }

    @Override
    public final Object newPrimitive(MessageValue messageValue) throws GeneralSecurityException {
        ConfigMessage8 configMessage8 = (ConfigMessage8) messageValue;
        KeyParams params = configMessage8.getHeader().getParams();
        KemParams kemParams = params.getKemParams();
        // The body bytes are decoded on the curve named by the key's own parameters, and a
        // GeneralSecurityException from this or any later conversion propagates to the caller.
        ECPrivateKey privateKey = EcKeyUtil.toPrivateKey(EciesTypes.toCurve(kemParams.getCurveType()), configMessage8.getBody().toByteArray());
        ClientMessage demTemplate = params.getDemParams().getKeyTemplate();
        AeadDemKey aeadDemKey = new AeadDemKey(demTemplate);
        byte[] salt = kemParams.getSalt().toByteArray();
        String hmacAlgorithm = EciesTypes.toHmacAlgorithm(kemParams.getHashType());
        EciesTypes.toPointFormat(params.getPointFormat());
        return new SignerBuilder(privateKey, salt, hmacAlgorithm, aeadDemKey);
    }
}
