/*
 * Holds per-sample decryption data: the platform CryptoInfo exists only from SDK 16 and its
 * pattern helper only from SDK 24, and each is null below its level.
 */
package app.core;

import android.media.MediaCodec;

public final class CryptoInfoHolder {

    public final MediaCodec.CryptoInfo cryptoInfo;

    public final CryptoInfoPatternHelper cryptoInfoWrapper;
    public byte[] key;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;

    public CryptoInfoHolder() {
        cryptoInfo = SdkVersion.SDK_INT >= 16 ? new MediaCodec.CryptoInfo() : null;
        cryptoInfoWrapper = SdkVersion.SDK_INT >= 24 ? new CryptoInfoPatternHelper(cryptoInfo) : null;
    }
}
