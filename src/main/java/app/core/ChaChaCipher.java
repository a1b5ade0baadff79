/*
 * ChaCha20 with a 96-bit nonce, built on ChaChaCipherBase. It fixes the nonce size at 12 bytes and
 * lays out the 16-word starting state as 4 SIGMA constant words, 8 key words, 1 counter word and 3
 * nonce words.
 */
package app.core;

import java.security.InvalidKeyException;

public final class ChaChaCipher extends ChaChaCipherBase {
    public ChaChaCipher(int i, byte[] bArr) throws InvalidKeyException {
        super(i, bArr);
    }

    @Override
    public final int getNonceSize() {
        return 12;
    }

    @Override
    public final int[] buildState(int[] iArr, int i) {
        int length = iArr.length;
        // The nonce must be exactly 3 ints. For example, a 2-int nonce throws with the message
        // "got a 64-bit nonce".
        if (length != 3) {
            throw new IllegalArgumentException(String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", Integer.valueOf(length * 32)));
        }
        int[] iArr2 = new int[16];
        int[] iArr3 = this.key;
        int[] iArr4 = ChaCha20Block.SIGMA;
        System.arraycopy(iArr4, 0, iArr2, 0, iArr4.length);
        // Copies 8 key words into slots 4 to 11, so this.key must hold at least 8 ints.
        System.arraycopy(iArr3, 0, iArr2, iArr4.length, 8);
        iArr2[12] = i;
        System.arraycopy(iArr, 0, iArr2, 13, 3);
        return iArr2;
    }
}
