/*
 * Envelope encryption. Each encrypt serializes the key info of keySet through Registry2 and
 * encrypts those bytes with dataAead. It then encrypts the plaintext with an Aead built from the
 * same bytes. The output is a 4-byte big-endian length, the encrypted key info, then the payload
 * ciphertext. decrypt reads the length, opens the key info with dataAead, and rebuilds the same
 * kind of Aead to open the payload.
 */
package app.core;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class LengthPrefixedAead implements Aead {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public final ClientMessage keySet;
    public final Aead dataAead;

    public LengthPrefixedAead(ClientMessage keySet, Aead dataAead) {
        this.keySet = keySet;
        this.dataAead = dataAead;
    }

    @Override // app.core.Aead
    public final byte[] encrypt(byte[] plaintext, byte[] aad) throws GeneralSecurityException {
        byte[] encKeyset = Registry2.getKeyInfo(keySet).toByteArray();
        // The key info is sealed with empty associated data; the caller's aad binds only the
        // payload.
        byte[] encryptedKeyset = dataAead.encrypt(encKeyset, EMPTY_BYTES);
        byte[] ciphertext = ((Aead) Registry2.newPrimitive(keySet.getName(), ByteStringLike.copyFrom(encKeyset, 0, encKeyset.length), Aead.class)).encrypt(plaintext, aad);
        // Worked size: 48 bytes of encrypted key info and 60 of ciphertext give 4 + 48 + 60 = 112
        // bytes.
        return ByteBuffer.allocate(encryptedKeyset.length + 4 + ciphertext.length).putInt(encryptedKeyset.length).put(encryptedKeyset).put(ciphertext).array();
    }

    @Override // app.core.Aead
    public final byte[] decrypt(byte[] ciphertext, byte[] aad) throws GeneralSecurityException {
        try {
            ByteBuffer wrap = ByteBuffer.wrap(ciphertext);
            int i = wrap.getInt();
            // The length must be positive and fit after the prefix; for example, a 100-byte input
            // allows values from 1 to 96.
            if (i > 0 && i <= ciphertext.length - 4) {
                byte[] encryptedKeyset = new byte[i];
                wrap.get(encryptedKeyset, 0, i);
                // Everything after the key block is taken as the payload, even when that is empty.
                byte[] payload = new byte[wrap.remaining()];
                wrap.get(payload, 0, wrap.remaining());
                byte[] keyset = this.dataAead.decrypt(encryptedKeyset, EMPTY_BYTES);
                return ((Aead) Registry2.newPrimitive(this.keySet.getName(), ByteStringLike.copyFrom(keyset, 0, keyset.length), Aead.class)).decrypt(payload, aad);
            }
            throw new GeneralSecurityException("invalid ciphertext");
        } catch (BufferUnderflowException | IndexOutOfBoundsException | NegativeArraySizeException e) {
            throw new GeneralSecurityException("invalid ciphertext", e);
        }
    }
}
