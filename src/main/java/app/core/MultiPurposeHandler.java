/*
 * One class serves several unrelated jobs, chosen by the constructor used. Each constructor stores
 * different object types in source and state, and each method casts those fields back. So a method
 * works only on an instance built by its matching constructor: close and open need the
 * TimeAdjuster constructor, createSelection needs the SelectionOwner one, and stopReceiver needs
 * the Context one. Calling any of them on another kind fails with ClassCastException.
 */
package app.core;

import android.content.Context;

public final class MultiPurposeHandler implements Connection2, TrackSelectionFactory {
    /**
     * Its type depends on the constructor: TimeAdjuster, Context, SelectionOwner or StateGroup.
     */
    public final Object source;
    /**
     * Its type depends on the constructor: ScanBuffer, StateReceiver, String or PendingStateReset.
     */
    public final Object state;

    @Override
    public final void close() {
        ScanBuffer buffer = (ScanBuffer) this.state;
        byte[] bArr = AndroidVersion.emptyBytes;
        int length = bArr.length;
        // Wraps the scan buffer around a shared empty byte array, which drops the reference to the
        // last scanned data.
        buffer.wrap(0, bArr);
    }

    @Override
    public final FrozenCollection createSelection(int i, MediaTrackGroup group, int[] iArr) {
        SelectionOwner owner = (SelectionOwner) this.source;
        String str = (String) this.state;
        SelectionConfig defaults = SelectionDefaults.defaultConfig;
        FrozenListBuilder builder = FrozenList.builder();
        // The loop stops as soon as the index goes past 0, so the result holds one entry, built
        // for index 0 with iArr[0] and the stored string.
        for (int i2 = 0; ; i2++) {
            // getClass makes a null group fail with a NullPointerException before any entry is
            // built.
            group.getClass();
            if (i2 > 0) {
                return builder.build();
            }
            builder.add(new TrackSelectionEntry(i, group, i2, owner, iArr[i2], str));
        }
    }

    // Scans the peeked bytes pack by pack and compares each pack timestamp with the target.
    @Override
    public final SearchResult open(ExtractorInput2 input, long targetTimestamp) {
        long startPosition = input.position;
        // At most 20000 bytes are examined, counted from the input's current position.
        int bytesToSearch = (int) Math.min(20000L, input.length - startPosition);
        ((ScanBuffer) this.state).resetTo(bytesToSearch);
        // The bytes are peeked, not read, so the input position stays where it was and the
        // returned offsets are relative to startPosition.
        input.peekFully(((ScanBuffer) this.state).data, 0, bytesToSearch, false);
        ScanBuffer buffer = (ScanBuffer) this.state;
        int lastPackEnd = -1;
        int lastPackStart = -1;
        // This Long.MIN_VALUE + 1 value marks that no timestamp has been seen yet; readTimestamp
        // returns the same value when a header gives none.
        long lastTimestamp = -9223372036854775807L;
        while (true) {
            int limit = buffer.limit;
            int position = buffer.position;
            if (limit - position < 4) {
                // When the data runs out, the method returns a result that places the target after
                // the last timestamp found, pointing at the end of the last pack. If no timestamp
                // was found at all, it returns NO_RESULT.
                return lastTimestamp != -9223372036854775807L ? new SearchResult(-2, lastTimestamp, startPosition + lastPackEnd) : SearchResult.NO_RESULT;
            }
            // The scan advances one byte at a time until the next 4 bytes form the start code it
            // looks for.
            if (ByteReads.peekInt(position, buffer.data) != 442) {
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long timestamp = PackHeaderReader.readTimestamp(buffer);
            if (timestamp != -9223372036854775807L) {
                long adjusted = ((TimeAdjuster) this.source).adjust(timestamp);
                long offset;
                if (adjusted > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        // The first timestamp found is already past the target, so the target lies
                        // before this window; the adjusted time is returned with startPosition.
                        return new SearchResult(-1, adjusted, startPosition);
                    }
                    // A pack past the target after an earlier one means the target falls between
                    // them, so the search points at the earlier pack's start.
                    offset = lastPackStart;
                    return SearchResult.atPosition(startPosition + offset);
                }
                // The pack is at or before the target but within 100000 of it, so the search stops
                // here. For example, with target 500000 and a pack at 450000, 550000 is greater
                // than 500000 and the position is returned.
                if (100000L + adjusted > targetTimestamp) {
                    offset = buffer.position;
                    return SearchResult.atPosition(startPosition + offset);
                }
                // A pack more than 100000 before the target is remembered as the best candidate so
                // far.
                lastPackStart = buffer.position;
                lastTimestamp = adjusted;
            }
            // packEnd is really the data limit. Any shortage below jumps the position there, so
            // the next loop sees fewer than 4 bytes and ends.
            int packEnd = buffer.limit;
            skipPack: {
                incomplete: {
                    if (packEnd - buffer.position >= 10) {
                        buffer.skipBytes(9);
                        // Only the low 3 bits of this byte give the stuffing length, so 0 to 7
                        // bytes are skipped.
                        int stuffingLength = buffer.readUnsignedByte() & 7;
                        if (buffer.limit - buffer.position >= stuffingLength) {
                            buffer.skipBytes(stuffingLength);
                            int limit2 = buffer.limit;
                            int position2 = buffer.position;
                            if (limit2 - position2 >= 4) {
                                // An optional header with its own start code and a 16-bit length
                                // is skipped whole if all of it is present.
                                if (ByteReads.peekInt(position2, buffer.data) == 443) {
                                    buffer.skipBytes(4);
                                    int headerLength = buffer.readUnsignedShort();
                                    if (buffer.limit - buffer.position < headerLength) {
                                        break incomplete;
                                    }
                                    buffer.skipBytes(headerLength);
                                }
                                while (true) {
                                    int limit3 = buffer.limit;
                                    int position3 = buffer.position;
                                    if (limit3 - position3 < 4) {
                                        break skipPack;
                                    }
                                    int startCode = ByteReads.peekInt(position3, buffer.data);
                                    // Stops at the next pack or the second start code, or at any
                                    // word that lacks the 0x000001 prefix.
                                    if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                        break skipPack;
                                    }
                                    buffer.skipBytes(4);
                                    if (buffer.limit - buffer.position < 2) {
                                        break;
                                    }
                                    int packetLength = buffer.readUnsignedShort();
                                    // The packet length is clamped to the limit, so a truncated
                                    // last packet cannot move the position past the data.
                                    buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                                }
                            }
                        }
                    }
                }
                buffer.setPosition(packEnd);
            }
            // Records where this pack ended; the final result uses it when the data runs out.
            lastPackEnd = buffer.position;
        }
    }

    /**
     * Selection mode: source is the owner and state is the string passed on to every entry.
     */
    public MultiPurposeHandler(SelectionOwner selectionOwner, String str) {
        this.source = selectionOwner;
        this.state = str;
    }

    /**
     * Receiver mode: state is a new receiver built with this handler and the listener;
     * stopReceiver uses it.
     */
    public MultiPurposeHandler(Context context, ReceiverListener receiverListener) {
        this.source = context;
        this.state = new StateReceiver(this, receiverListener);
    }

    /**
     * Stores the group and the pending reset directly as source and state.
     */
    public MultiPurposeHandler(StateGroup stateGroup, PendingStateReset pendingStateReset) {
        this.source = stateGroup;
        this.state = pendingStateReset;
    }

    /**
     * Seek-scan mode, used by open and close: a fresh ScanBuffer becomes the working state.
     */
    public MultiPurposeHandler(TimeAdjuster timeAdjuster) {
        this.source = timeAdjuster;
        this.state = new ScanBuffer();
    }

    public final void stopReceiver() {
        StateReceiver receiver = (StateReceiver) this.state;
        Context context = (Context) this.source;
        // Unregistering only while the registered flag is set, and then clearing it, makes a
        // repeated stop do nothing, since Android throws when unregistering a receiver that is not
        // registered.
        if (receiver.registered) {
            context.unregisterReceiver((StateReceiver) receiver.owner.state);
            receiver.registered = false;
        } else {
            int version = BillingUtils.version;
        }
    }
}
