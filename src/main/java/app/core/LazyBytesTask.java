package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Defers the remote info call until compute() runs.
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
    public final Object compute() {
        // Reads the service when compute() runs, not at construction, so it uses the owner's
        // current service.
        IRemoteLame iRemoteLame = this.owner.service;
        byte[] bArr = this.payload;
        // The flags come first in the call, ahead of the payload and the salt.
        return iRemoteLame.getInfo(this.flags, bArr, this.salt);
    }
}
