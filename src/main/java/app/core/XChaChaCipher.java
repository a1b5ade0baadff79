/*
 * Authenticated encryption that generates a fresh random nonce for each message and stores it in
 * front of the output, so decrypt can read it back from the first 24 bytes.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class XChaChaCipher implements Aead {

    /**
     * Cipher that takes the nonce explicitly.
     */
    public final NonceCipher aead;

    public XChaChaCipher(byte[] key) throws GeneralSecurityException {
        aead = new NonceCipher(key);
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // Room for the 24-byte nonce plus 16 more bytes written by NonceCipher: a 10-byte
        // plaintext yields a 50-byte result.
        ByteBuffer buffer = ByteBuffer.allocate(plaintext.length + 40);
        byte[] nonce = RandomBytes.randomBytes(24); // random 24-byte nonce, stored ahead of the ciphertext
        buffer.put(nonce);
        aead.encrypt(buffer, nonce, plaintext, associatedData);
        return buffer.array();
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // 40 is the nonce plus those 16 bytes, the smallest output encrypt can produce.
        if (ciphertext.length < 40) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] nonce = Arrays.copyOf(ciphertext, 24);
        // The wrapped buffer starts at offset 24, covering everything after the nonce.
        ByteBuffer buffer = ByteBuffer.wrap(ciphertext, 24, ciphertext.length - 24);
        return aead.decrypt(buffer, nonce, associatedData);
    }
}
