/*
 * Holds encryption parameters: whether encryption is on, the scheme name, the per-sample IV size,
 * an optional constant IV and derived crypto settings. The constructor insists on exactly one IV
 * source, then turns the scheme name into crypto mode 1 or 2, stored with the key id and the
 * encrypted and skipped block counts.
 */
package app.core;

public final class TrackEncryption {
    public final boolean isEncrypted;
    public final String schemeType;
    public final int perSampleIvSize;
    public final byte[] constantIv;
    public final CryptoSettings cryptoPattern;

    public TrackEncryption(boolean isEncrypted, String schemeType, int perSampleIvSize, byte[] keyId, int encryptedBlocks, int skipBlocks, byte[] constantIv) {
        super();
        boolean noPerSampleIv = false;
        int schemeIndex = 1;
        if (perSampleIvSize == 0) {
            noPerSampleIv = true;
        }

        // Passes only when exactly one holds: size 0 needs a constant IV and a nonzero size needs
        // none, e.g. size 8 with a null constant IV passes, size 8 with a constant IV throws.
        ArgumentChecks.checkArgument(noPerSampleIv ^ ((constantIv == null)));
        this.isEncrypted = isEncrypted;
        this.schemeType = schemeType;
        this.perSampleIvSize = perSampleIvSize;
        this.constantIv = constantIv;
        // Switching on a null String throws NullPointerException, so null skips both switches and
        // reaches mode 1 below.
        if(schemeType != null) {
            // Unknown schemes are reported and fall back to crypto mode 1.
            switch (schemeType) {
                // cenc and cens give indexes 0 and 1, leading to mode 1; cbc1 and cbcs give 2 and
                // 3, leading to mode 2.
                case "cbc1":
                    schemeIndex = 2;
                    break;
                case "cbcs":
                    schemeIndex = 3;
                    break;
                case "cenc":
                    schemeIndex = 0;
                    break;
                case "cens":
                    break;
                default:
                    schemeIndex = -1;
                    break;
            }
            switch (schemeIndex) {
                case 0:
                case 1:
                    this.cryptoPattern = new CryptoSettings(1, encryptedBlocks, skipBlocks, keyId);
                    // Returning here keeps the final assignment below from running, since a final
                    // field may be set only once.
                    return;
                case 2:
                case 3:
                    this.cryptoPattern = new CryptoSettings(2, encryptedBlocks, skipBlocks, keyId);
                    return;
                default:
                    SchemeWarnings.warnUnsupported();
                    break;
            }
        }
        // Reached only for a null scheme or, after the warning, an unsupported one.
        this.cryptoPattern = new CryptoSettings(1, encryptedBlocks, skipBlocks, keyId);
    }
}
