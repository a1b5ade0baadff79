/*
 * Buffers media samples. Their bytes go into a SampleByteQueue, a chain of blocks from a
 * BlockAllocator. Per-sample timestamp, offset, size, flags and encryption live in parallel ring
 * arrays, addressed through toBufferIndex. Writers call setFormat, then appendSampleData or
 * readFromInput, then writeSampleMetadata once a sample's bytes are in. Readers use hasNextSample,
 * advanceTo and discardToRead. Format changes are kept as spans keyed by absolute sample index,
 * and metadata updates run under the object's lock.
 */
package app.core;

import java.io.EOFException;

public final class SampleQueue2 implements SampleOutput {
    /**
     * The absolute index of the oldest retained sample, which grows on each discard.
     * absoluteFirstIndex plus a relative index names a sample across discards and is the key used
     * for format spans.
     */
    public int absoluteFirstIndex;
    public final DrmProvider allocator;
    public final SampleByteQueue buffer;
    /**
     * This array and the ones for offsets, timestamps, flags, sizes and encryption are parallel
     * ring arrays of length capacity.
     */
    public int[] cryptoIndices;
    public SampleEncryption[] cryptoDatas;
    public DrmSessionHandle drmSession;
    public boolean formatUnset;
    public int[] flags;
    /**
     * The largest timestamp seen among discarded samples; it never decreases until reset.
     */
    public long largestDiscarded;
    /**
     * Starts at 1000 and grows by 1000 each time the ring fills.
     */
    public int capacity;
    public boolean loggedNonSyncWarning;
    public long largestQueued;
    public final SampleExtras metadata;
    public Marker5 upstreamListener;
    /**
     * Set by advanceTo. While upstreamFormatChanged is set, writeSampleMetadata drops samples
     * older than this.
     */
    public long lastReadTimestamp;
    public int queueSize;
    public int[] sizes;
    public long offsets[];
    public boolean lastSampleFlagged;
    public boolean upstreamFormatChanged;
    /**
     * Counts the samples already read, measured from the oldest retained sample.
     */
    public int readIndex;
    public TrackFormat upstreamFormat;
    public long timestamps[];
    /**
     * True at start and after reset. Until a sample with flag bit 1 arrives, all samples are
     * dropped.
     */
    public boolean waitingForKeyframe;
    public final FormatSpans upstreamFormats;
    public TrackFormat currentFormat;
    /**
     * The array slot that holds the oldest retained sample.
     */
    public int relativeFirstIndex;

    public SampleQueue2(BlockAllocator blockAllocator, DrmProvider drmProvider) {
        this.allocator = drmProvider;
        this.buffer = new SampleByteQueue(blockAllocator);
        this.metadata = new SampleExtras();
        this.capacity = 1000;
        this.cryptoIndices = new int[1000];
        this.offsets = new long[1000];
        this.timestamps = new long[1000];
        this.flags = new int[1000];
        this.sizes = new int[1000];
        this.cryptoDatas = new SampleEncryption[1000];
        this.upstreamFormats = new FormatSpans();
        // Long.MIN_VALUE lets the first Math.max or comparison take any real timestamp.
        this.lastReadTimestamp = Long.MIN_VALUE;
        this.largestDiscarded = Long.MIN_VALUE;
        this.largestQueued = Long.MIN_VALUE;
        this.formatUnset = true;
        this.waitingForKeyframe = true;
    }

    @Override
    public final void writeSampleData(int length, ByteArrayReader reader) {
        appendSampleData(reader, length);
    }

    @Override
    public final void writeSampleMetadata(long timeUs, int sampleFlags, int size, int offset, SampleEncryption encryption) {
        // Bit 1 of the flags is treated as the keyframe bit throughout this class.
        boolean keyframe = (sampleFlags & 1) != 0;
        if (this.waitingForKeyframe) {
            if (!keyframe) {
                return;
            }
            this.waitingForKeyframe = false;
        }
        // upstreamFormatChanged comes from setFormat when every sample of the format counts as a
        // sync sample. Samples older than the last seek are then dropped, and non-keyframes are
        // forced to keyframes by setting bit 1.
        if (this.upstreamFormatChanged) {
            if (timeUs < this.lastReadTimestamp) {
                return;
            }
            if (!keyframe) {
                if (!this.loggedNonSyncWarning) {
                    "Overriding unexpected non-sync sample for format: ".concat(String.valueOf(this.upstreamFormat));
                    LogUtils.flushLogsAfterException();
                    this.loggedNonSyncWarning = true;
                }
                sampleFlags |= 1;
            }
        }
        SampleByteQueue byteQueue = this.buffer;
        // The sample ends offset bytes before the current write position. Example: with 5000 bytes
        // written, size 800 and offset 200, the sample starts at 4000.
        long sampleOffset = (byteQueue.totalBytesWritten - ((long) size)) - ((long) offset);
        synchronized (this) {
            int count = this.queueSize;
            if (count > 0) {
                int lastIndex = toBufferIndex(count - 1);
                boolean z = true;
                // The new sample must not start before the previous one ends. Example: with a
                // previous offset of 3000 and size 1000, the previous sample ends at 4000, so a
                // start of 4000 passes and 3999 fails.
                if (this.offsets[lastIndex] + ((long) this.sizes[lastIndex]) > sampleOffset) {
                    z = false;
                }
                Checks.checkArgument(z);
            }
            // Records whether the newest sample carries flag bit 536870912, which hasNextSample
            // checks when all samples have been read.
            this.lastSampleFlagged = (sampleFlags & 536870912) != 0;
            this.largestQueued = Math.max(this.largestQueued, timeUs);
            int bufferIndex = toBufferIndex(this.queueSize);
            this.timestamps[bufferIndex] = timeUs;
            this.offsets[bufferIndex] = sampleOffset;
            this.sizes[bufferIndex] = size;
            this.flags[bufferIndex] = sampleFlags;
            this.cryptoDatas[bufferIndex] = encryption;
            this.cryptoIndices[bufferIndex] = 0;
            // A span is added only when there are none yet or the last span's format differs. It
            // is keyed at the new sample's absolute index.
            if ((this.upstreamFormats.spans.size() == 0 ? 1 : 0) != 0 || !((FormatHolder2) this.upstreamFormats.spans.valueAt(this.upstreamFormats.spans.size() - 1)).format.equals(this.upstreamFormat)) {
                FormatSpans formatSpans = this.upstreamFormats;
                int absoluteIndex = this.absoluteFirstIndex + this.queueSize;
                TrackFormat format = this.upstreamFormat;
                format.getClass();
                formatSpans.append(absoluteIndex, new FormatHolder2(format));
            }
            int newSize = this.queueSize + 1;
            this.queueSize = newSize;
            int oldCapacity = this.capacity;
            // The ring is full once this insert is done, so it is grown and unrolled so the oldest
            // sample lands in slot 0. Example: with capacity 1000 and first slot 300, slots 300 to
            // 999 move to 0 to 699 and slots 0 to 299 move to 700 to 999. The capacity then
            // becomes 2000.
            if (newSize == oldCapacity) {
                int newCapacity = oldCapacity + 1000;
                int[] newCryptoIndices = new int[newCapacity];
                long[] newOffsets = new long[newCapacity];
                long[] newTimestamps = new long[newCapacity];
                int[] newFlags = new int[newCapacity];
                int[] newSizes = new int[newCapacity];
                SampleEncryption[] newCryptoDatas = new SampleEncryption[newCapacity];
                int first = this.relativeFirstIndex;
                int tailLength = oldCapacity - first;
                System.arraycopy(this.offsets, first, newOffsets, 0, tailLength);
                System.arraycopy(this.timestamps, this.relativeFirstIndex, newTimestamps, 0, tailLength);
                System.arraycopy(this.flags, this.relativeFirstIndex, newFlags, 0, tailLength);
                System.arraycopy(this.sizes, this.relativeFirstIndex, newSizes, 0, tailLength);
                System.arraycopy(this.cryptoDatas, this.relativeFirstIndex, newCryptoDatas, 0, tailLength);
                System.arraycopy(this.cryptoIndices, this.relativeFirstIndex, newCryptoIndices, 0, tailLength);
                int headLength = this.relativeFirstIndex;
                System.arraycopy(this.offsets, 0, newOffsets, tailLength, headLength);
                System.arraycopy(this.timestamps, 0, newTimestamps, tailLength, headLength);
                System.arraycopy(this.flags, 0, newFlags, tailLength, headLength);
                System.arraycopy(this.sizes, 0, newSizes, tailLength, headLength);
                System.arraycopy(this.cryptoDatas, 0, newCryptoDatas, tailLength, headLength);
                System.arraycopy(this.cryptoIndices, 0, newCryptoIndices, tailLength, headLength);
                this.offsets = newOffsets;
                this.timestamps = newTimestamps;
                this.flags = newFlags;
                this.sizes = newSizes;
                this.cryptoDatas = newCryptoDatas;
                this.cryptoIndices = newCryptoIndices;
                this.relativeFirstIndex = 0;
                this.capacity = newCapacity;
            }
        }
    }

    @Override
    public final int readFromInput(DataSource3 dataSource3, int length, boolean z) {
        return readFromInputOrEnd(dataSource3, length, z);
    }

    @Override
    public final int readFromInputOrEnd(DataSource3 dataSource3, int length, boolean allowEndOfInput) {
        SampleByteQueue byteQueue = this.buffer;
        // prepareWrite limits the read to what fits in the current block. The position inside the
        // block is the bytes written so far minus the node's start position.
        int toRead = byteQueue.prepareWrite(length);
        BlockNode node = byteQueue.writeNode;
        int read = dataSource3.read(node.block.data, (int) (byteQueue.totalBytesWritten - node.startPosition), toRead);
        // The value -1 signals end of input; it is returned when allowed, and otherwise an
        // EOFException is thrown unchecked.
        if (read == -1) {
            if (!allowEndOfInput) {
                throw sneakyThrow(new EOFException());
            }
        } else {
            byteQueue.totalBytesWritten += (long) read;
            BlockNode writeNode = byteQueue.writeNode;
            // Once the block is full, writing moves on to the next node.
            if (byteQueue.totalBytesWritten == writeNode.endPosition) {
                byteQueue.writeNode = writeNode.next;
            }
        }
        return read;
    }

    @Override
    public final void setFormat(TrackFormat format) {
        boolean changed;
        synchronized (this) {
            changed = false;
            this.formatUnset = false;
            // Only a format different from the current upstream one is acted on. If it equals the
            // last span's format, that span's instance is reused, so the identity checks in
            // hasNextSample still match.
            if (!AudioUtil.areEqual(format, this.upstreamFormat)) {
                if ((this.upstreamFormats.spans.size() == 0 ? 1 : 0) == 0) {
                    if (((FormatHolder2) this.upstreamFormats.spans.valueAt(this.upstreamFormats.spans.size() - 1)).format.equals(format)) {
                        format = ((FormatHolder2) this.upstreamFormats.spans.valueAt(this.upstreamFormats.spans.size() - 1)).format;
                    }
                }
                this.upstreamFormat = format;
                TrackFormat newFormat = this.upstreamFormat;
                this.upstreamFormatChanged = MimeTypeRules.allSamplesAreSyncSamples(newFormat.sampleMimeType, newFormat.codecs);
                this.loggedNonSyncWarning = false;
                changed = true;
            }
        }
        // The listener is notified outside the lock by posting to the loader's handler, and only
        // when the format actually changed.
        Marker5 listener = this.upstreamListener;
        if (listener != null && changed) {
            MediaLoader loader = (MediaLoader) listener;
            loader.handler.post(loader.formatChangedRunnable);
        }
    }

    @Override
    public final void appendSampleData(ByteArrayReader reader, int length) {
        SampleByteQueue byteQueue = this.buffer;
        // One call may span several blocks, so the bytes are copied in chunks, each limited to the
        // space left in the current block.
        while (length > 0) {
            int chunk = byteQueue.prepareWrite(length);
            BlockNode node = byteQueue.writeNode;
            reader.readBytes(node.block.data, (int) (byteQueue.totalBytesWritten - node.startPosition), chunk);
            length -= chunk;
            byteQueue.totalBytesWritten += (long) chunk;
            BlockNode writeNode = byteQueue.writeNode;
            if (byteQueue.totalBytesWritten == writeNode.endPosition) {
                byteQueue.writeNode = writeNode.next;
            }
        }
        byteQueue.getClass();
    }

    /**
     * Maps an index relative to the oldest sample to its array slot, wrapping once, so it holds
     * for i below capacity. Example: with first slot 900 and capacity 1000, i = 150 maps to slot
     * 50.
     */
    public final int toBufferIndex(int i) {
        int index = this.relativeFirstIndex + i;
        int size = this.capacity;
        return index < size ? index : index - size;
    }

    /**
     * Drops the oldest count samples and returns the byte position up to which their data may be
     * freed. To update largestDiscarded, it walks back from the last dropped sample and stops
     * after the first keyframe it meets.
     */
    public final long discardUpTo(int count) {
        long previousLargest = this.largestDiscarded;
        long largest = Long.MIN_VALUE;
        if (count != 0) {
            int bufferIndex = toBufferIndex(count - 1);
            for (int k = 0; k < count; k++) {
                largest = Math.max(largest, this.timestamps[bufferIndex]);
                if ((this.flags[bufferIndex] & 1) != 0) {
                    break;
                }
                bufferIndex--;
                if (bufferIndex == -1) {
                    bufferIndex = this.capacity - 1;
                }
            }
        }
        this.largestDiscarded = Math.max(previousLargest, largest);
        this.queueSize -= count;
        this.absoluteFirstIndex += count;
        int first = this.relativeFirstIndex + count;
        this.relativeFirstIndex = first;
        int size = this.capacity;
        if (first >= size) {
            this.relativeFirstIndex = first - size;
        }
        // Samples already read may all have been dropped, so readIndex is clamped at 0.
        int read = this.readIndex - count;
        this.readIndex = read;
        if (read < 0) {
            this.readIndex = 0;
        }
        FormatSpans formatSpans = this.upstreamFormats;
        int absoluteFirst = this.absoluteFirstIndex;
        int next;
        // Removes each leading span whose successor starts at or before the new absolute first
        // index, so the last span is never removed. memoizedIndex is shifted down with each
        // removal.
        for (int span = 0; span < formatSpans.spans.size() - 1; span = next) {
            next = span + 1;
            if (absoluteFirst < formatSpans.spans.keyAt(next)) {
                break;
            }
            SessionReference reference = ((FormatHolder2) formatSpans.spans.valueAt(span)).sessionReference;
            int state = SessionReferences.state;
            formatSpans.spans.removeAt(span);
            int memoized = formatSpans.memoizedIndex;
            if (memoized > 0) {
                formatSpans.memoizedIndex = memoized - 1;
            }
        }
        // If samples remain, the free position is the offset of the new oldest sample. Otherwise
        // it is the end of the slot just before relativeFirstIndex, wrapping to the last slot when
        // that index is 0.
        if (this.queueSize != 0) {
            return this.offsets[this.relativeFirstIndex];
        }
        int lastIndex = this.relativeFirstIndex;
        if (lastIndex == 0) {
            lastIndex = this.capacity;
        }
        int previousIndex = lastIndex - 1;
        return this.offsets[previousIndex] + ((long) this.sizes[previousIndex]);
    }

    /**
     * Publishes a copy of the format with cryptoType 1 when it has drmInitData and 0 otherwise,
     * along with the current session. The session is replaced only when there was no previous
     * format or the DRM init data changed. It becomes null without init data, and otherwise a
     * handle holding a DrmException for unsupported DRM.
     */
    public final void adjustDrm(TrackFormat format, ReceiverHolder receiverHolder) {
        TrackFormat previousFormat = this.currentFormat;
        DrmSessionHandle session = null;
        DrmInfo previousDrmInfo = previousFormat == null ? null : previousFormat.drmInitData;
        this.currentFormat = format;
        DrmInfo drmInfo = format.drmInitData;
        ((Helpers) this.allocator).getClass();
        int cryptoType = format.drmInitData != null ? 1 : 0;
        FormatBuilder builder = new FormatBuilder(format);
        builder.cryptoType = cryptoType;
        receiverHolder.target = new TrackFormat(builder);
        receiverHolder.data = this.drmSession;
        if (previousFormat != null && AudioUtil.areEqual(previousDrmInfo, drmInfo)) {
            return;
        }
        if (format.drmInitData != null) {
            session = new DrmSessionHandle(9, new DrmException(new UnsupportedDrmError()));
        }
        this.drmSession = session;
        receiverHolder.data = session;
    }

    /**
     * Drops every sample already read, then frees their bytes outside the lock. The value -1 is
     * passed when readIndex is 0.
     */
    public final void discardToRead() {
        long position;
        SampleByteQueue byteQueue = this.buffer;
        synchronized (this) {
            int count = this.readIndex;
            // -1 is passed when nothing has been read.
            position = count == 0 ? -1L : discardUpTo(count);
        }
        byteQueue.discardTo(position);
    }

    public final void reset(boolean resetUpstreamFormat) {
        SampleByteQueue byteQueue = this.buffer;
        BlockNode firstNode = byteQueue.firstNode;
        // Returns each block in the chain to the allocator under the allocator's lock, stopping at
        // the first node without a block, then wakes any waiting threads.
        if (firstNode.block != null) {
            BlockAllocator blockAllocator = byteQueue.allocator;
            synchronized (blockAllocator) {
                BlockNode node = firstNode;
                while (node != null) {
                    MemoryBlock[] available = blockAllocator.availableBlocks;
                    int slot = blockAllocator.availableCount++;
                    MemoryBlock block = node.block;
                    block.getClass();
                    available[slot] = block;
                    blockAllocator.allocatedCount--;
                    node = node.next;
                    if (node != null && node.block != null) {
                        continue;
                    }
                    node = null;
                }
                blockAllocator.notifyAll();
            }
            firstNode.block = null;
            firstNode.next = null;
        }
        BlockNode head = byteQueue.firstNode;
        Checks.checkState(head.block == null);
        // The first node is reset to cover bytes 0 to 65536, and both the read and write pointers
        // restart there.
        head.startPosition = 0L;
        head.endPosition = 65536L;
        byteQueue.writeNode = byteQueue.readNode = byteQueue.firstNode;
        byteQueue.totalBytesWritten = 0L;
        byteQueue.allocator.trim();
        this.queueSize = 0;
        this.absoluteFirstIndex = 0;
        this.relativeFirstIndex = 0;
        this.readIndex = 0;
        this.waitingForKeyframe = true;
        this.lastReadTimestamp = Long.MIN_VALUE;
        this.largestDiscarded = Long.MIN_VALUE;
        this.largestQueued = Long.MIN_VALUE;
        this.lastSampleFlagged = false;
        FormatSpans formatSpans = this.upstreamFormats;
        for (int i = 0; i < formatSpans.spans.size(); i++) {
            SessionReference reference = ((FormatHolder2) formatSpans.spans.valueAt(i)).sessionReference;
        }
        formatSpans.memoizedIndex = -1;
        formatSpans.spans.clear();
        // Only when resetUpstreamFormat is true is the upstream format forgotten, so setFormat
        // must be called again.
        if (resetUpstreamFormat) {
            this.upstreamFormat = null;
            this.formatUnset = true;
        }
    }

    /**
     * Once all samples are read, this returns true if z is set, if the last sample is flagged, or
     * if a non-null upstream format differs from currentFormat. Otherwise it returns true if the
     * next sample's span format differs by identity from currentFormat. If neither holds, it
     * returns false when a DRM session exists and true when none does.
     */
    public final synchronized boolean hasNextSample(boolean z) {
        if (this.readIndex == this.queueSize) {
            if (z || this.lastSampleFlagged) {
                return true;
            }
            if (this.upstreamFormat == null || this.upstreamFormat == this.currentFormat) {
                return false;
            }
            return true;
        } else if (((FormatHolder2) this.upstreamFormats.get(this.absoluteFirstIndex + this.readIndex)).format != this.currentFormat) {
            return true;
        } else {
            int bufferIndex = toBufferIndex(this.readIndex);
            if (this.drmSession != null) {
                if ((this.flags[bufferIndex] & 1073741824) == 0) {
                    return false;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Rewinds to the oldest sample and then seeks to timeUs. The seek fails when the queue is
     * empty, when timeUs is before the oldest sample, or when it is past largestQueued unless that
     * is allowed. Example: with samples at 0, 50, 100, 150, 200, keyframes at 0 and 100, and
     * timeUs 160, readIndex becomes 2.
     */
    public final boolean advanceTo(boolean allowOnOrAfterLargestTimestamp, long timeUs) {
        synchronized (this) {
            this.readIndex = 0;
            SampleByteQueue byteQueue = this.buffer;
            byteQueue.readNode = byteQueue.firstNode;
            int bufferIndex = toBufferIndex(this.readIndex);
            if (this.readIndex == this.queueSize || timeUs < this.timestamps[bufferIndex] || (timeUs > this.largestQueued && !allowOnOrAfterLargestTimestamp)) {
                return false;
            }
            int findSyncSample = findSyncSample(bufferIndex, this.queueSize - this.readIndex, timeUs, true);
            if (findSyncSample == -1) {
                return false;
            }
            this.lastReadTimestamp = timeUs;
            this.readIndex += findSyncSample;
            return true;
        }
    }

    /**
     * Scans forward and stops at the first timestamp above timeUs, keeping the last qualifying
     * sample. An exact time match returns at once. The result is a count from bufferIndex, or -1
     * when no sample qualifies.
     */
    public final int findSyncSample(int bufferIndex, int sampleCountToTarget, long timeUs, boolean keyframe) {
        int candidate = -1;
        for (int k = 0; k < sampleCountToTarget; k++) {
            long sampleTime = this.timestamps[bufferIndex];
            if (sampleTime > timeUs) {
                break;
            }
            if (!keyframe || (this.flags[bufferIndex] & 1) != 0) {
                candidate = k;
                if (sampleTime == timeUs) {
                    return candidate;
                }
            }
            bufferIndex++;
            if (bufferIndex == this.capacity) {
                bufferIndex = 0;
            }
        }
        return candidate;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This never returns normally; the RuntimeException return type only lets callers write
        // "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
