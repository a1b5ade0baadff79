/*
 * Mutable per-track decoding state: the track spec, decoder config, sample output and counters for
 * the current position, tied to a fixed owner.
 */
package app.core;

public final class DecoderState {
    public TrackSpec track;
    public final TrackFragmentState state = new TrackFragmentState();
    public DecoderConfig decoder;
    public SampleOutput output;
    public ByteHolder byteHolder;
    public int bufferIndex;
    public int frameIndex;
    public int sampleIndex;

    /**
     * Clears the fragment state, the three indices, the byte holder and the output. track, decoder
     * and owner are kept, so the same track can be decoded again.
     */
    public final void reset() {
        TrackFragmentState state = this.state;
        state.entryCount = 0;
        state.baseTime = 0L;
        state.hasBaseTime = false;
        state.needsData = false;
        state.attachment = null;
        this.sampleIndex = 0;
        this.bufferIndex = 0;
        this.frameIndex = 0;
        this.byteHolder = null;
        this.output = null;
    }

    public final TrackOwner owner;

    public DecoderState(TrackOwner owner) {
        this.owner = owner;
    }
}
