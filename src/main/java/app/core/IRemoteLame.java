/*
 * Defines a Binder interface for a remote audio encoder and a client-side Proxy that turns each
 * call into a blocking Parcel transaction. Every proxy method writes the interface token, then its
 * arguments in a fixed order, calls transact with its own code from 1 to 14, rethrows any
 * exception the remote side wrote, and then reads the result. Output buffers are not sent; only
 * their length goes out, or -1 for null, and the reply's bytes are copied back into the caller's
 * array. Request and reply parcels come from the Parcel pool and are recycled in finally after
 * each call.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteLame extends IInterface {

    /**
     * Releases the remote encoder. It is sent as transaction 14 with no arguments and is the only
     * method here that declares RemoteException.
     */
    void destroy() throws RemoteException;

    /**
     * Takes two separate input arrays plus a sample count and fills mp3buf from the reply. It
     * returns the int the remote side replies with, and the proxy sends it as transaction 7.
     */
    int encodeDouble(byte[] left, byte[] right, int samples, byte[] mp3buf);

    /**
     * Same argument shape as encodeDouble. The proxy sends it as transaction 5.
     */
    int encodeInt(byte[] left, byte[] right, int samples, byte[] mp3buf);

    /**
     * Same argument shape as encodeDouble. The proxy sends it as transaction 3.
     */
    int encodeShort(byte[] left, byte[] right, int samples, byte[] mp3buf);

    /**
     * Same argument shape as encodeDouble. The proxy sends it as transaction 4.
     */
    int encodeByte(byte[] left, byte[] right, int samples, byte[] mp3buf);

    /**
     * Same argument shape as encodeDouble. The proxy sends it as transaction 6.
     */
    int encodeFloat(byte[] left, byte[] right, int samples, byte[] mp3buf);

    /**
     * Takes one pcm array instead of two input arrays. The proxy sends it as transaction 9.
     */
    int encodeInterleavedByte(int samples, byte[] pcm, byte[] mp3buf);

    /**
     * Single-array form, sent as transaction 10.
     */
    int encodeInterleavedInt(int samples, byte[] pcm, byte[] mp3buf);

    /**
     * Sends only the length of mp3buf as transaction 13, and the reply fills mp3buf.
     */
    int flush(byte[] mp3buf);

    /**
     * Single-array form, sent as transaction 8.
     */
    int encodeInterleaved(int samples, byte[] pcm, byte[] mp3buf);

    /**
     * Single-array form, sent as transaction 12.
     */
    int encodeInterleavedDouble(int samples, byte[] pcm, byte[] mp3buf);

    /**
     * Single-array form, sent as transaction 11.
     */
    int encodeInterleavedFloat(int samples, byte[] pcm, byte[] mp3buf);

    /**
     * Five ints are sent in parameter position order as transaction 1. A non-zero reply int means
     * true.
     */
    boolean initEncoder(int inSampleRate, int outSampleRate, int bitRate, int quality, int mode);

    /**
     * Nine ints are sent in parameter position order as transaction 2. A non-zero reply int means
     * true.
     */
    boolean setEncoderConfig(int inSampleRate, int outSampleRate, int vbrMode, int meanBitRate, int minBitRate, int maxBitRate, int vbrQuality, int quality, int mode);

    /**
     * Abstract server-side base that ties the interface to Binder. Proxy is the client side, which
     * reaches such a Binder through an IBinder.
     */
    abstract class Stub extends Binder implements IRemoteLame {
        /**
         * Equals the literal 0 passed as flags to every transact. With no FLAG_ONEWAY bit set,
         * each call blocks until the reply arrives.
         */
        public static final int NO_FLAGS = 0;

        public static final class Proxy implements IRemoteLame {
            /**
             * The Binder every call goes through; asBinder hands it back unchanged.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean initEncoder(int inSamplerate, int numChannels, int outSamplerate, int bitrate, int quality) {
                // Catching Throwable lets a RemoteException from transact escape through
                // sneakyThrow, because this method does not declare it.
                try {
                    boolean z;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        // The token must be written first so the receiving side can check it with
                        // enforceInterface before it reads any argument.
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        // Ints are written in parameter order, and the receiving side must read
                        // them in that same order.
                        obtain.writeInt(inSamplerate);
                        obtain.writeInt(numChannels);
                        obtain.writeInt(outSamplerate);
                        obtain.writeInt(bitrate);
                        obtain.writeInt(quality);
                        if (!this.remote.transact(1, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        // Rethrows any exception the remote side wrote into the reply, before the
                        // result is read.
                        obtain2.readException();
                        // Booleans travel as ints, so any non-zero value such as 1 gives true and
                        // 0 gives false.
                        if (obtain2.readInt() != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        return z;
                    } finally {
                        // The reply is recycled before the request, and both are recycled even
                        // when transact or readException throws.
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final boolean setEncoderConfig(int bitspersample, int numChannels, int samplerate, int quality, int bitrate, int bitrateBound, int vbrQuality, int channelMode, int vbrMode) {
                try {
                    boolean z;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        // Same framing as initEncoder, but with nine ints in parameter order.
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        obtain.writeInt(bitspersample);
                        obtain.writeInt(numChannels);
                        obtain.writeInt(samplerate);
                        obtain.writeInt(quality);
                        obtain.writeInt(bitrate);
                        obtain.writeInt(bitrateBound);
                        obtain.writeInt(vbrQuality);
                        obtain.writeInt(channelMode);
                        obtain.writeInt(vbrMode);
                        // Code 2 identifies this method on the receiving side. Each proxy method
                        // uses its own code, and each code must match that side.
                        if (!this.remote.transact(2, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        return z;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int encodeShort(byte[] leftPcm, byte[] rightPcm, int samplesRead, byte[] mp3buf) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        // writeByteArray writes the length and then the bytes, or -1 for a null
                        // array, so both input arrays travel in full.
                        obtain.writeByteArray(leftPcm);
                        obtain.writeByteArray(rightPcm);
                        obtain.writeInt(samplesRead);
                        // Only the size of mp3buf is sent, not its content, and -1 marks a null
                        // buffer. For a 7200-byte buffer, the int 7200 is written.
                        if (mp3buf == null) {
                            obtain.writeInt(-1);
                        } else {
                            obtain.writeInt(mp3buf.length);
                        }
                        if (!this.remote.transact(3, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        // In the reply, the return int must come before the buffer bytes.
                        int readInt = obtain2.readInt();
                        // Copies the reply bytes into the caller's array in place. Parcel throws
                        // if the lengths differ, so the reply must carry exactly mp3buf.length
                        // bytes.
                        obtain2.readByteArray(mp3buf);
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int encodeByte(byte[] leftPcm, byte[] rightPcm, int samplesRead, byte[] mp3buf) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        obtain.writeByteArray(leftPcm);
                        obtain.writeByteArray(rightPcm);
                        obtain.writeInt(samplesRead);
                        if (mp3buf == null) {
                            obtain.writeInt(-1);
                        } else {
                            obtain.writeInt(mp3buf.length);
                        }
                        // Transaction 4; otherwise the framing is the same as encodeShort.
                        if (!this.remote.transact(4, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        obtain2.readByteArray(mp3buf);
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int encodeInt(byte[] pcm, byte[] mp3buf, int samplesRead, byte[] bufferSize) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        // Here pcm and mp3buf are the two input arrays sent in full, and
                        // bufferSize is the output array.
                        obtain.writeByteArray(pcm);
                        obtain.writeByteArray(mp3buf);
                        obtain.writeInt(samplesRead);
                        // Only the length of bufferSize is sent, or -1 if it is null.
                        if (bufferSize == null) {
                            obtain.writeInt(-1);
                        } else {
                            obtain.writeInt(bufferSize.length);
                        }
                        // Transaction 5.
                        if (!this.remote.transact(5, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        // Fills bufferSize from the reply. The reply must carry exactly
                        // bufferSize.length bytes, or Parcel throws.
                        obtain2.readByteArray(bufferSize);
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int encodeFloat(byte[] pcm, byte[] mp3buf, int samplesRead, byte[] bufferSize) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        // Same layout as encodeInt: two input arrays, a count, then the output
                        // length.
                        obtain.writeByteArray(pcm);
                        obtain.writeByteArray(mp3buf);
                        obtain.writeInt(samplesRead);
                        if (bufferSize == null) {
                            obtain.writeInt(-1);
                        } else {
                            obtain.writeInt(bufferSize.length);
                        }
                        // Transaction 6.
                        if (!this.remote.transact(6, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        obtain2.readByteArray(bufferSize);
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int encodeDouble(byte[] leftPcm, byte[] rightPcm, int samplesRead, byte[] mp3buf) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        obtain.writeByteArray(leftPcm);
                        obtain.writeByteArray(rightPcm);
                        obtain.writeInt(samplesRead);
                        if (mp3buf == null) {
                            obtain.writeInt(-1);
                        } else {
                            obtain.writeInt(mp3buf.length);
                        }
                        // Transaction 7; same framing as encodeShort.
                        if (!this.remote.transact(7, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        obtain2.readByteArray(mp3buf);
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int encodeInterleaved(int param, byte[] buf, byte[] bufferSize) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        // The array is written before the count, the reverse of the parameter
                        // order, and the receiving side must read in this wire order.
                        obtain.writeByteArray(buf);
                        obtain.writeInt(param);
                        // The third argument is the output buffer, so only its length is sent.
                        if (bufferSize == null) {
                            obtain.writeInt(-1);
                        } else {
                            obtain.writeInt(bufferSize.length);
                        }
                        // Transaction 8.
                        if (!this.remote.transact(8, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        obtain2.readByteArray(bufferSize);
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int encodeInterleavedByte(int samplesRead, byte[] bufferSize, byte[] ms3buf) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        // Here bufferSize is the input array sent in full, and ms3buf is the
                        // output array filled from the reply.
                        obtain.writeByteArray(bufferSize);
                        obtain.writeInt(samplesRead);
                        if (ms3buf == null) {
                            obtain.writeInt(-1);
                        } else {
                            obtain.writeInt(ms3buf.length);
                        }
                        // Transaction 9.
                        if (!this.remote.transact(9, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        obtain2.readByteArray(ms3buf);
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int encodeInterleavedInt(int mode, byte[] mp3Buf, byte[] badParam) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        // mp3Buf is the input array sent in full, and badParam receives the
                        // output.
                        obtain.writeByteArray(mp3Buf);
                        obtain.writeInt(mode);
                        if (badParam == null) {
                            obtain.writeInt(-1);
                        } else {
                            obtain.writeInt(badParam.length);
                        }
                        // Transaction 10.
                        if (!this.remote.transact(10, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        obtain2.readByteArray(badParam);
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int encodeInterleavedFloat(int param1, byte[] param2, byte[] param3) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        // param2 is sent in full. param3 is sent only by length and is filled from
                        // the reply.
                        obtain.writeByteArray(param2);
                        obtain.writeInt(param1);
                        if (param3 == null) {
                            obtain.writeInt(-1);
                        } else {
                            obtain.writeInt(param3.length);
                        }
                        // Transaction 11.
                        if (!this.remote.transact(11, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        obtain2.readByteArray(param3);
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int encodeInterleavedDouble(int param1, byte[] param2, byte[] param3) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        // Same layout as encodeInterleavedFloat: input array, count, then output
                        // length.
                        obtain.writeByteArray(param2);
                        obtain.writeInt(param1);
                        if (param3 == null) {
                            obtain.writeInt(-1);
                        } else {
                            obtain.writeInt(param3.length);
                        }
                        // Transaction 12.
                        if (!this.remote.transact(12, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        obtain2.readByteArray(param3);
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final int flush(byte[] param) {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                        // No input data is sent, only the output length, so the reply alone fills
                        // param.
                        if (param == null) {
                            obtain.writeInt(-1);
                        } else {
                            obtain.writeInt(param.length);
                        }
                        // Transaction 13.
                        if (!this.remote.transact(13, obtain, obtain2, 0)) {
                            int i = Stub.NO_FLAGS;
                        }
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        obtain2.readByteArray(param);
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final void destroy() throws RemoteException {
                // Needs no catch-and-rethrow wrapper, because this method declares RemoteException
                // itself.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("io.github.eltatro.lame.service.IRemoteLame");
                    // Transaction 14 carries only the token.
                    if (!this.remote.transact(14, obtain, obtain2, 0)) {
                        int i = Stub.NO_FLAGS;
                    }
                    // No result follows, so readException alone reports a failure.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            // Rethrows any throwable (such as RemoteException) without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast is unchecked, so at each call site T is inferred as RuntimeException
                // and the checked exception passes the compiler. This method never returns
                // normally; the callers' throw only satisfies flow analysis.
                throw (T) thrown;
            }
        }
    }
}
