package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Defers the plug-in's interleaved 16-bit encode call until invoke() runs.
 */
public final class LazyBytesTask extends Lambda implements Function0 {
    public final int flags;
    public final byte[] payload;
    public final LameEncoderClient owner;
    public final byte[] salt;

    public LazyBytesTask(LameEncoderClient lameEncoderClient, byte[] bArr, int i, byte[] bArr2) {
        super(0);
        this.owner = lameEncoderClient;
        this.payload = bArr;
        this.flags = i;
        this.salt = bArr2;
    }

    @Override
    public final Object invoke() {
        // Reads the service when invoke() runs, not at construction, so it uses the owner's
        // current service.
        IRemoteLame iRemoteLame = this.owner.service;
        byte[] bArr = this.payload;
        // The sample count comes first in the call, ahead of the PCM and the MP3 buffer.
        return iRemoteLame.encodeInterleaved(this.flags, bArr, this.salt);
    }
}
