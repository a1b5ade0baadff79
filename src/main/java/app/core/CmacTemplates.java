/*
 * Holds singleton writer and reader objects for AES-CMAC key formats and keys. Both readers are
 * built with the same ASCII-encoded type URL, and the writers take none.
 */
package app.core;

import java.nio.charset.StandardCharsets;

public final class CmacTemplates {
    public static final CmacFormatWriter FORMAT_WRITER;
    public static final CmacFormatReader FORMAT_READER;
    public static final CmacKeyWriter KEY_WRITER;
    public static final CmacKeyReader KEY_READER;

    // Handlers for the AES-CMAC key type, bound to its type URL.
    static {
        ImmutableBytes typeUrl = ImmutableBytes.of("type.googleapis.com/google.crypto.tink.AesCmacKey".getBytes(StandardCharsets.US_ASCII));
        FORMAT_WRITER = new CmacFormatWriter();
        FORMAT_READER = new CmacFormatReader(typeUrl);
        KEY_WRITER = new CmacKeyWriter();
        KEY_READER = new CmacKeyReader(typeUrl);
    }
}
