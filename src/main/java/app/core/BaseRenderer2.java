/*
 * Implements the shared lifecycle of a media renderer on top of abstract hooks that subclasses
 * fill in. The state field goes from 0 to 1 in enable, from 1 to 2 in start, back to 1 in stop and
 * back to 0 in disable. Each of these steps checks the state it starts from before calling its
 * hook. replaceStream and resetPosition set the stream, its time offset and the final and
 * end-reached flags. readSource reads those fields while it pulls formats and samples from the
 * stream's sample queue, shifting times by the offset. maybeThrowStreamError surfaces load errors
 * from the same stream's loader.
 */
package app.core;

import android.media.MediaCodec;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class BaseRenderer2 implements MediaRenderer
{
    /**
     * Set by enable and kept afterwards; disable does not clear it.
     */
    public RendererConfig configuration;
    public final int index;
    /**
     * Holds 0, 1 or 2 as moved by enable, start, stop and disable.
     */
    public int state;
    /**
     * Once true, the check in replaceStream fails until resetPosition or disable clears it.
     * readSource also needs it before passing an end-of-stream buffer through as -4.
     */
    public boolean streamFinal;
    public TrackStream stream;
    /**
     * Added to each sample time and to a format's subsample offset in readSource; set by
     * replaceStream.
     */
    public long streamOffset;
    /**
     * Starts true and is cleared whenever a stream is set or the position is reset. readSource
     * sets it again when it meets the end flag, and hasReadStreamToEnd returns it.
     */
    public boolean sourceReady;

    public BaseRenderer2(int index) {
        this.index = index;
        this.sourceReady = true;
    }

    public abstract void onDisabled();

    public abstract void onEnabled(final boolean p0);

    public abstract void onPositionReset(final boolean p0, final long p1) throws RendererException;

    public abstract void onStarted();

    public abstract void onStopped();

    /**
     * Called by replaceStream after the new stream and offset are stored; does nothing by default.
     */
    public void onStreamChanged(final TrackFormat[] array, final long n) {
    }

    @Override
    public final void setRendererIndex(final int n) {
    }

    @Override
    public final void enable(final RendererConfig configuration, final TrackFormat[] array, final TrackStream stream, final long n, final boolean b, final long n2) throws RendererException {
        // Only a renderer in state 0 can be enabled. The hooks then run as onEnabled,
        // onStreamChanged (through replaceStream with offset n2), then onPositionReset with start
        // position n, so subclasses see the stream before the reset.
        StateChecks.checkState(this.state == 0);
        this.configuration = configuration;
        this.state = 1;
        this.onEnabled(b);
        this.replaceStream(array, stream, n2);
        this.onPositionReset(b, n);
    }

    @Override
    public final void stop() {
        // Only a started renderer (state 2) stops; it returns to 1 so it can be started again or
        // disabled.
        StateChecks.checkState(this.state == 2);
        this.state = 1;
        this.onStopped();
    }

    @Override
    public final void start() {
        StateChecks.checkState(this.state == 1);
        this.state = 2;
        this.onStarted();
    }

    @Override
    public final void disable() {
        // Disabling is allowed only from 1, so a started renderer must be stopped first. The
        // stream and the final flag are dropped so a later enable can set a new stream.
        StateChecks.checkState(this.state == 1);
        this.state = 0;
        this.stream = null;
        this.streamFinal = false;
        this.onDisabled();
    }

    @Override
    public PlaybackClock getMediaClock() {
        // No clock by default; a subclass overrides this to supply one.
        return null;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final TrackStream getStream() {
        return this.stream;
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return this.sourceReady;
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        return this.streamFinal;
    }

    @Override
    public final void setCurrentStreamFinal() {
        this.streamFinal = true;
    }

    @Override
    public final BaseRenderer2 getCapabilities() {
        return this;
    }

    @Override
    public final void replaceStream(final TrackFormat[] array, final TrackStream stream, final long n) {
        // Fails once setCurrentStreamFinal has been called, until resetPosition or disable clears
        // the flag.
        StateChecks.checkState(!this.streamFinal);
        this.stream = stream;
        this.sourceReady = false;
        this.streamOffset = n;
        this.onStreamChanged(array, n);
    }

    @Override
    public final void resetPosition(final long n) throws RendererException {
        // Both flags are cleared before the hook so a stream already marked final or ended can be
        // read again from the new position; the hook receives false as its first argument.
        this.streamFinal = false;
        this.sourceReady = false;
        this.onPositionReset(false, n);
    }

    /**
     * Reads from the current stream. Returns -5 when a format was read, -4 when a buffer
     * was filled and -3 when nothing was read.
     */
    public final int readSource(final FormatRef formatRef, final SampleBuffer buffer, final boolean formatRequired) {
        final TrackStream stream = this.stream;
        final ExtractorPeriod period = stream.period;
        final int track = stream.track;
        int result;
        // A released period, or one with a reset pending, gives -3 without touching the queue.
        if (!period.released && !period.isPendingReset()) {
            final TrackSampleQueue queue = (TrackSampleQueue) period.sampleQueues.valueAt(track);
            final boolean loadingFinished = period.loadingFinished;
            final long decodeOnlyUntilUs = period.decodeOnlyUntilUs;
            final SampleInfoQueue infoQueue = queue.infoQueue;
            final TrackFormat downstreamFormat = queue.downstreamFormat;
            final SampleExtras extras = queue.extras;
            int readResult;
            read: {
                // The info queue is locked while its ring of sample metadata is read and advanced.
                synchronized (infoQueue) {
                    TrackFormat format;
                    if (infoQueue.hasNextSample()) {
                        if (!formatRequired) {
                            final TrackFormat[] formats = infoQueue.formats;
                            final int readIndex = infoQueue.readIndex;
                            // A sample is returned only when its format is the one already sent
                            // downstream. Otherwise the new format is reported first with -5, and
                            // the sample is read on a later call.
                            if (formats[readIndex] == downstreamFormat) {
                                // With no data buffer the result is -3 and the queue is not
                                // advanced, so the sample stays waiting.
                                if (buffer.data != null) {
                                    final long timeUs = buffer.timeUs = infoQueue.timesUs[readIndex];
                                    buffer.flags = infoQueue.flags[readIndex];
                                    extras.size = infoQueue.sizes[readIndex];
                                    extras.offset = infoQueue.offsets[readIndex];
                                    extras.encryptionKey = infoQueue.encryptionKeys[readIndex];
                                    infoQueue.maxReadTimeUs = Math.max(infoQueue.maxReadTimeUs, timeUs);
                                    // Consumes the sample: queueSize drops and the read index
                                    // moves on, wrapping to 0 at capacity, so with capacity 1000
                                    // index 999 goes to 0.
                                    final int remaining = --infoQueue.queueSize;
                                    int nextIndex = infoQueue.readIndex + 1;
                                    infoQueue.readIndex = nextIndex;
                                    infoQueue.absoluteReadIndex++;
                                    if (nextIndex == infoQueue.capacity) {
                                        infoQueue.readIndex = 0;
                                        nextIndex = 0;
                                    }
                                    // The next read starts at the next queued sample's offset, or
                                    // right after this sample when the queue is now empty; for
                                    // example, offset 5000 and size 200 give 5200.
                                    extras.nextOffset = remaining > 0 ? infoQueue.offsets[nextIndex] : extras.offset + extras.size;
                                    readResult = -4;
                                    break read;
                                }
                                readResult = -3;
                                break read;
                            }
                            // A different format at the read position must be delivered before its
                            // samples.
                            format = infoQueue.formats[infoQueue.readIndex];
                        } else {
                            // When a format is required, the format at the read position is
                            // reported even if it matches the downstream one.
                            format = infoQueue.formats[infoQueue.readIndex];
                        }
                    } else {
                        if (loadingFinished) {
                            // Nothing is queued and loading is over, so the buffer gets flag 4;
                            // further down this method treats that flag as the end of the stream.
                            buffer.flags = 4;
                            readResult = -4;
                            break read;
                        }
                        format = infoQueue.upstreamFormat;
                        // No sample is queued yet: the upstream format is reported only if it is
                        // known and is either required or different from what downstream has.
                        if (format == null || !formatRequired && format == downstreamFormat) {
                            readResult = -3;
                            break read;
                        }
                    }
                    formatRef.format = format;
                    readResult = -5;
                }
            }
            if (readResult == -5) {
                // Records the format as sent, so later calls whose samples match it return those
                // samples.
                queue.downstreamFormat = (TrackFormat) formatRef.format;
                result = -5;
            } else if (readResult == -4) {
                if (!buffer.hasFlag(4)) {
                    // Samples before decodeOnlyUntilUs get the high-bit flag set; this comparison
                    // uses the time before streamOffset is added.
                    if (buffer.timeUs < decodeOnlyUntilUs) {
                        buffer.flags |= 0x80000000;
                    }
                    // encrypted sample: read the signal byte, IV and subsample layout first
                    if (buffer.hasFlag(1073741824)) {
                        final SampleExtras sampleExtras = queue.extras;
                        final long offset = sampleExtras.offset;
                        queue.scratch.reset(1);
                        queue.readData(1, offset, queue.scratch.data);
                        final long ivOffset = offset + 1L;
                        final byte signalByte = queue.scratch.data[0];
                        // The signal byte carries a subsample flag in its top bit and the IV size
                        // in its low seven bits, so 0x88 means subsamples follow and the IV takes
                        // 8 bytes.
                        final int subsampleEncryption = signalByte & 0x80;
                        final int ivSize = signalByte & 0x7f;
                        final CryptoData cryptoData = buffer.cryptoInfo;
                        if (cryptoData.iv == null) {
                            // The IV array is created once with 16 bytes and then reused; only
                            // ivSize bytes of it are filled.
                            cryptoData.iv = new byte[16];
                        }
                        queue.readData(ivSize, ivOffset, cryptoData.iv);
                        long position = ivOffset + ivSize;
                        int subsampleCount;
                        // With subsamples, a 2-byte count follows the IV; otherwise the whole rest
                        // of the sample is one subsample.
                        if (subsampleEncryption != 0) {
                            queue.scratch.reset(2);
                            queue.readData(2, position, queue.scratch.data);
                            position += 2L;
                            subsampleCount = queue.scratch.readUnsignedShort();
                        } else {
                            subsampleCount = 1;
                        }
                        final CryptoData crypto = buffer.cryptoInfo;
                        int[] clearBytes = crypto.clearBytes;
                        // The existing clear and encrypted arrays are reused when they are long
                        // enough.
                        if (clearBytes == null || clearBytes.length < subsampleCount) {
                            clearBytes = new int[subsampleCount];
                        }
                        int[] encryptedBytes = crypto.encryptedBytes;
                        if (encryptedBytes == null || encryptedBytes.length < subsampleCount) {
                            encryptedBytes = new int[subsampleCount];
                        }
                        if (subsampleEncryption != 0) {
                            // Each subsample entry is 6 bytes, a 2-byte clear count followed by a
                            // 4-byte encrypted count, so 3 subsamples take 18 bytes.
                            final int subsampleDataSize = subsampleCount * 6;
                            queue.scratch.reset(subsampleDataSize);
                            queue.readData(subsampleDataSize, position, queue.scratch.data);
                            position += (long) subsampleDataSize;
                            queue.scratch.setPosition(0);
                            for (int i = 0; i < subsampleCount; i++) {
                                clearBytes[i] = queue.scratch.readUnsignedShort();
                                encryptedBytes[i] = queue.scratch.readInt();
                            }
                        } else {
                            clearBytes[0] = 0;
                            // Everything after the header is encrypted. For example, offset 1000,
                            // size 500 and an 8-byte IV put position at 1009 and give 491
                            // encrypted bytes.
                            encryptedBytes[0] = sampleExtras.size - (int) (position - sampleExtras.offset);
                        }
                        final CryptoKeyData keyData = sampleExtras.encryptionKey;
                        final CryptoData target = buffer.cryptoInfo;
                        final byte[] key = keyData.key;
                        final byte[] iv = target.iv;
                        target.clearBytes = clearBytes;
                        target.encryptedBytes = encryptedBytes;
                        target.iv = iv;
                        final int sdkInt = DeviceInfo.sdkInt;
                        // The framework crypto info is filled only on API 16 and above, and the
                        // pattern is applied only on 24 and above.
                        if (sdkInt >= 16) {
                            final MediaCodec.CryptoInfo info = target.frameworkInfo;
                            info.numSubSamples = subsampleCount;
                            info.numBytesOfClearData = clearBytes;
                            info.numBytesOfEncryptedData = encryptedBytes;
                            info.key = key;
                            info.iv = iv;
                            info.mode = 1;
                            if (sdkInt >= 24) {
                                CryptoPatternHelper.apply(target.pattern);
                            }
                        }
                        final long start = sampleExtras.offset;
                        // The header bytes just read are removed from the sample's offset and
                        // size, so the copy below starts at the payload.
                        final int bytesRead = (int) (position - start);
                        sampleExtras.offset = start + bytesRead;
                        sampleExtras.size -= bytesRead;
                    }
                    final int size = queue.extras.size;
                    final Buffer data = buffer.data;
                    if (data == null) {
                        buffer.growBuffer(size);
                        throw null;
                    }
                    final int capacity = data.capacity();
                    final int required = buffer.data.position() + size;
                    if (capacity < required) {
                        buffer.growBuffer(required);
                        throw null;
                    }
                    final SampleExtras readExtras = queue.extras;
                    long readPosition = readExtras.offset;
                    final ByteBuffer target = buffer.data;
                    int remaining = readExtras.size;
                    queue.advanceTo(readPosition);
                    // Copies the sample out of 65536-byte blocks. With the read position at 70000
                    // in a node starting at 65536, blockOffset is 4464 and at most 61072 bytes
                    // come from that block.
                    while (remaining > 0) {
                        final int blockOffset = (int) (readPosition - queue.readNode.start);
                        final int length = Math.min(remaining, 65536 - blockOffset);
                        final MemoryBlock block = queue.readNode.block;
                        target.put(block.data, blockOffset, length);
                        readPosition += (long) length;
                        remaining -= length;
                        // A fully read block goes back to the pool through its one-element holder
                        // array under the pool's lock, and the node is unlinked.
                        if (readPosition == queue.readNode.end) {
                            final BlockPool pool = queue.allocator;
                            synchronized (pool) {
                                final MemoryBlock[] holder = pool.singleBlockHolder;
                                holder[0] = block;
                                pool.release(holder);
                            }
                            final BlockNode node = queue.readNode;
                            node.block = null;
                            queue.readNode = node.next;
                        }
                    }
                    // Moves the queue to where the next sample starts.
                    queue.advanceTo(queue.extras.nextOffset);
                }
                result = -4;
            } else {
                result = -3;
            }
        } else {
            result = -3;
        }
        if (result == -4) {
            // End of stream marks the stream as read to its end. It reaches the caller as -4 only
            // when the stream is final; otherwise -3 is returned.
            if (buffer.hasFlag(4)) {
                this.sourceReady = true;
                if (this.streamFinal) {
                    return -4;
                }
                return -3;
            }
            // Sample times are shifted by the stream offset, for example 1000 plus an offset of
            // 5000000 gives 5001000.
            buffer.timeUs += this.streamOffset;
        } else if (result == -5) {
            final TrackFormat format = (TrackFormat) formatRef.format;
            final long subsampleOffsetUs = format.subsampleOffsetUs;
            // Long.MAX_VALUE means no subsample offset, and the format is returned as read. Any
            // other value is shifted by streamOffset in a rebuilt copy that keeps every other
            // field.
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                final long offset = this.streamOffset;
                formatRef.format = new TrackFormat(format.id, format.containerMimeType, format.sampleMimeType, format.codecs,
                        format.bitrate, format.maxInputSize, format.width, format.height, format.frameRate,
                        format.rotationDegrees, format.pixelWidthHeightRatio, format.projectionData, format.stereoMode,
                        format.colorInfo, format.channelCount, format.sampleRate, format.pcmEncoding, format.encoderDelay,
                        format.encoderPadding, format.selectionFlags, format.language, format.accessibilityChannel,
                        subsampleOffsetUs + offset, format.initializationData, format.drmInitData, format.metadata);
                return -5;
            }
        }
        return result;
    }

    @Override
    public final void maybeThrowStreamError() {
        try {
            // Throws the loader's fatal error first. Otherwise it throws the current task's error
            // once the task has failed more times than its minimum retry count, for example a
            // fourth error with minRetryCount 3.
            final TaskLoader loader = this.stream.period.loader;
            final IOException fatalError = (IOException) loader.fatalError;
            if (fatalError != null) {
                throw fatalError;
            }
            final LoadableTask task = (LoadableTask) loader.currentTask;
            if (task != null) {
                final int minRetryCount = task.minRetryCount;
                final IOException error = task.currentError;
                if (error != null && task.errorCount > minRetryCount) {
                    throw error;
                }
            }
        } catch (Throwable thrown) {
            // IOException leaves through rethrow, so callers can receive it although the method
            // declares no checked exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
