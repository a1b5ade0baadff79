/*
 * Each PES segment whose flags include 4 starts a subtitle. The reader then checks two header
 * bytes, 32 and then 0, and copies every later payload byte to each output. On flush it commits
 * one sample per output, sized by the bytes written. The state field counts header bytes still to
 * check (2, then 1, then 0), and started is cleared when a header byte does not match.
 * createTracks fills the outputs array, so it must run before data arrives.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * Reads DVB subtitle data and writes each subtitle as a sample to every output.
 */
public final class DvbSubtitleReader implements ElementaryStreamReader {

  /**
   * Holds one SubtitleTrackInfo per output, in the same order as outputs.
   */
  public final List inputs;
  public final SampleSink[] outputs;

  public boolean started;
  public int state;
  /**
   * Counts payload bytes for the current segment once, not once per output.
   */
  public int bytesWritten;
  public long startTimeUs;

  /**
   * Constructs the DvbSubtitleReader.
   *
   * @param inputs Subtitle track descriptions, one per output.
   */
  public DvbSubtitleReader(List inputs) {
    this.inputs = inputs;
    outputs = new SampleSink[inputs.size()];
    // The value -9223372036854775807 means no start time is known yet; flush commits nothing while
    // it is set.
    startTimeUs = -9223372036854775807L;
  }

  @Override
  public final void flush() {
    if (started) {
      // Without a known start time no sample is committed, but started is still cleared below.
      if (startTimeUs != -9223372036854775807L) {
        for (SampleSink output : outputs) {
          output.commitSample(startTimeUs, 1, bytesWritten, 0, null);
        }
      }
      started = false;
    }
  }

  @Override
  public final void reset() {
    started = false;
    // state and bytesWritten are left as they are, because startSegment resets both before they
    // are used again.
    startTimeUs = -9223372036854775807L;
  }

  @Override
  public final void appendData(PacketBuffer data) {
    if (!started) {
      return;
    }
    // Both checks can run in one call. For example, with packet bytes [32, 0, 7, 9], state goes
    // from 2 to 1 to 0 and the last two bytes are written. If a packet holds only the byte 32, the
    // check for 0 waits for the next packet.
    if (state == 2 && !checkNextByte(data, 32)) {
      return;
    }
    if (state == 1 && !checkNextByte(data, 0)) {
      return;
    }
    // Every output must read the same bytes, so the buffer is rewound to this position before each
    // write.
    int position = data.position;
    int bytesAvailable = data.limit - data.position;
    for (SampleSink output : outputs) {
      data.setPosition(position);
      output.writeData(bytesAvailable, data);
    }
    bytesWritten += bytesAvailable;
  }

  // Consumes one header byte; a mismatch stops the current subtitle.
  private boolean checkNextByte(PacketBuffer data, int expectedValue) {
    if (data.limit - data.position == 0) {
      return false;
    }
    if (data.readUnsignedByte() != expectedValue) {
      started = false;
    }
    state--;
    return started;
  }

  @Override
  public final void startSegment(long pesStartTimeUs, int flags) {
    if ((flags & 4) == 0) {
      return;
    }
    started = true;
    // An unknown PES time keeps the previous start time rather than clearing it.
    if (pesStartTimeUs != -9223372036854775807L) {
      this.startTimeUs = pesStartTimeUs;
    }
    bytesWritten = 0;
    state = 2;  }

  @Override
  public final void createTracks(SinkFactory extractorOutput, TrackIdSource trackIdGenerator) {
    for (int i = 0; i < outputs.length; i++) {
      // Each input's initialization data and language go into the format of the track at the same
      // index.
      SubtitleTrackInfo trackIds = (SubtitleTrackInfo) inputs.get(i);

      trackIdGenerator.generateNewId();
      trackIdGenerator.checkStarted();
      SampleSink output = extractorOutput.openTrack(trackIdGenerator.trackId, 3);

      FormatBuilder format =
          new FormatBuilder();
      trackIdGenerator.checkStarted();
      format.id = trackIdGenerator.formatId;
      format.sampleMimeType = "application/dvbsubs";
      format.initializationData = Collections.singletonList(trackIds.initializationData);
      format.language = trackIds.language;
      output.setFormat(new SampleFormat(format));
      outputs[i] = output;
    }
  }
}
