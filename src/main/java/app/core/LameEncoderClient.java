/*
 * Implements Encoder by binding to an encoder service in a separate package and forwarding each
 * call across Binder. On bind it obtains an ILameService and asks it for a per-client IRemoteLame
 * session, which is stored in `service`. Each encoding method wraps a single remote call in a
 * Function0, runs it through the inherited callRemote, and unboxes the returned Number or Boolean.
 * open configures the session and fails with IllegalStateException when the service rejects the
 * settings. destroy releases the remote session and, depending on the inherited connection state,
 * unbinds.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.concurrent.TimeoutException;

import eltatro.audio.lame.Encoder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LameEncoderClient extends BoundServiceClient implements Encoder {
    /**
     * Null until onServiceBound runs; destroy sets it back to null only in its unbind branch.
     */
    public IRemoteLame service;

    public LameEncoderClient(Context context) throws BindFailure {
        // The explicit intent combines the action with setPackage, so the system matches only a
        // service inside that package.
        super(new Intent("io.github.eltatro.lame.MP3EncodeSERVICE").setPackage("eltatro.t2s.plugin.encoder.mp3.lame"), context);
    }

    @Override
    public void onServiceBound(IBinder iBinder) throws RemoteException {
        int i = ILameService.Stub.INTERFACE_CODE;
        // queryLocalInterface returns an object only when the binder is in this process and
        // implements this descriptor. Otherwise a Stub.Proxy is built to marshal every call over
        // the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("io.github.eltatro.lame.service.ILameService");
        ILameService lameService = (queryLocalInterface == null || !(queryLocalInterface instanceof ILameService)) ? new ILameService.Stub.Proxy(iBinder) : (ILameService) queryLocalInterface;
        // A new local Binder is passed to createEncoder as a token object; the returned session is
        // what all later calls go through.
        this.service = lameService.createEncoder(new Binder());
    }

    @Override
    public void destroy() {
        IRemoteLame iRemoteLame;
        // The remote session is told to destroy itself first. A RemoteException, for example from
        // a dead service process, is only printed and does not prevent the state handling below.
        synchronized (lock) {
            iRemoteLame = this.service;
            if (iRemoteLame != null) {
                try {
                    iRemoteLame.destroy();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        // State values 0 and 1 are left alone, and anything above 1 ends as 1. For example, 2 just
        // becomes 1; 3 also removes pendingTask from the handler; 4 or higher also unbinds the
        // connection and clears service.
        synchronized (lock) {
            int current = state;
            if (current > 1) {
                if (current != 2) {
                    if (current != 3) {
                        state = 1;
                        context.unbindService(connection);
                        this.service = null;
                        return;
                    }
                    handler.removeCallbacks(pendingTask);
                }
                state = 1;
            }
        }
    }

    @Override // eltatro.audio.lame.Encoder
    public int encodeInterleaved(int sampleCount, byte[] pcm, byte[] mp3Buffer) throws RemoteException, InterruptedException, TimeoutException {
        // Each encode method follows the same pattern. A task captures the arguments, callRemote
        // executes it and returns Object, and the Number is unboxed to the int count the service
        // reports. Note that LazyBytesTask takes pcm before sampleCount, the reverse of this
        // method's parameter order.
        return ((Number) callRemote(new LazyBytesTask(this, pcm, sampleCount, mp3Buffer))).intValue();
    }

    @Override // eltatro.audio.lame.Encoder
    public void open(final Encoder.Input input, final Encoder.Output output) throws RemoteException, InterruptedException, TimeoutException {
        // A false configuration result becomes a message-less IllegalStateException.
        // RemoteException, InterruptedException and TimeoutException from callRemote propagate
        // unchanged.
        if (!((Boolean) callRemote(new EncodeConfigTask(output, this, input))).booleanValue()) {
            throw new IllegalStateException();
        }
    }

    @Override // eltatro.audio.lame.Encoder
    public int encodeInterleavedInt(int sampleCount, byte[] pcm, byte[] mp3Buffer) throws RemoteException, InterruptedException, TimeoutException {
        // Uses the same argument order as the other wrapper-class calls: this, pcm, sampleCount,
        // mp3Buffer.
        return ((Number) callRemote(new LazyResult(this, pcm, sampleCount, mp3Buffer))).intValue();
    }

    @Override // eltatro.audio.lame.Encoder
    public int encodeInterleavedByte(int sampleCount, byte[] pcm, byte[] mp3Buffer) throws RemoteException, InterruptedException, TimeoutException {
        // The local class captures the effectively final parameters. Its invoke reads `service`
        // when callRemote runs it, not when the object is created.
        final class EncodeInterleavedByteCall extends Lambda implements Function0 {
            public EncodeInterleavedByteCall() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return LameEncoderClient.this.service.encodeInterleavedByte(sampleCount, pcm, mp3Buffer);
            }
        }
        return ((Number) callRemote(new EncodeInterleavedByteCall())).intValue();
    }

    @Override // eltatro.audio.lame.Encoder
    public int encodeInterleavedDouble(int sampleCount, byte[] pcm, byte[] mp3Buffer) throws RemoteException, InterruptedException, TimeoutException {
        final class EncodeInterleavedDoubleCall extends Lambda implements Function0 {
            public EncodeInterleavedDoubleCall() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return LameEncoderClient.this.service.encodeInterleavedDouble(sampleCount, pcm, mp3Buffer);
            }
        }
        return ((Number) callRemote(new EncodeInterleavedDoubleCall())).intValue();
    }

    @Override // eltatro.audio.lame.Encoder
    public int encodeInterleavedFloat(int sampleCount, byte[] pcm, byte[] mp3Buffer) throws RemoteException, InterruptedException, TimeoutException {
        // The float variant uses DeferredValue rather than a local class, with the same argument
        // order as LazyBytesTask.
        return ((Number) callRemote(new DeferredValue(this, pcm, sampleCount, mp3Buffer))).intValue();
    }

    @Override // eltatro.audio.lame.Encoder
    public int encodeShort(byte[] left, byte[] right, int sampleCount, byte[] mp3Buffer) throws RemoteException, InterruptedException, TimeoutException {
        // The two-buffer variants pass separate left and right byte arrays to the service in the
        // same order they were received, followed by sampleCount and the output buffer.
        final class EncodeShortCall extends Lambda implements Function0 {
            public EncodeShortCall() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return LameEncoderClient.this.service.encodeShort(left, right, sampleCount, mp3Buffer);
            }
        }
        return ((Number) callRemote(new EncodeShortCall())).intValue();
    }

    @Override // eltatro.audio.lame.Encoder
    public int encodeInt(byte[] left, byte[] right, int sampleCount, byte[] mp3Buffer) throws RemoteException, InterruptedException, TimeoutException {
        final class EncodeIntCall extends Lambda implements Function0 {
            public EncodeIntCall() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return LameEncoderClient.this.service.encodeInt(left, right, sampleCount, mp3Buffer);
            }
        }
        return ((Number) callRemote(new EncodeIntCall())).intValue();
    }

    @Override // eltatro.audio.lame.Encoder
    public int encodeFloat(byte[] left, byte[] right, int sampleCount, byte[] mp3Buffer) throws RemoteException, InterruptedException, TimeoutException {
        final class EncodeFloatCall extends Lambda implements Function0 {
            public EncodeFloatCall() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return LameEncoderClient.this.service.encodeFloat(left, right, sampleCount, mp3Buffer);
            }
        }
        return ((Number) callRemote(new EncodeFloatCall())).intValue();
    }

    @Override // eltatro.audio.lame.Encoder
    public int encodeDouble(byte[] left, byte[] right, int sampleCount, byte[] mp3Buffer) throws RemoteException, InterruptedException, TimeoutException {
        final class EncodeDoubleCall extends Lambda implements Function0 {
            public EncodeDoubleCall() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return LameEncoderClient.this.service.encodeDouble(left, right, sampleCount, mp3Buffer);
            }
        }
        return ((Number) callRemote(new EncodeDoubleCall())).intValue();
    }

    @Override // eltatro.audio.lame.Encoder
    public int encodeByte(byte[] left, byte[] right, int sampleCount, byte[] mp3Buffer) throws RemoteException, InterruptedException, TimeoutException {
        final class EncodeByteCall extends Lambda implements Function0 {
            public EncodeByteCall() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return LameEncoderClient.this.service.encodeByte(left, right, sampleCount, mp3Buffer);
            }
        }
        return ((Number) callRemote(new EncodeByteCall())).intValue();
    }

    @Override // eltatro.audio.lame.Encoder
    public int flush(byte[] mp3Buffer) throws RemoteException, InterruptedException, TimeoutException {
        // flush takes only the output buffer and returns the count the service reports for it.
        final class FlushCall extends Lambda implements Function0 {
            public FlushCall() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return LameEncoderClient.this.service.flush(mp3Buffer);
            }
        }
        return ((Number) callRemote(new FlushCall())).intValue();
    }
}
