/*
 * Reorders, drops or repeats the channels of 16-bit PCM audio frames as one stage of an audio
 * chain. A map placed in outputMap takes effect only when configure copies it into channelMap and
 * records the input format. queueInput then remaps each call's input into a reused output buffer,
 * and getOutput hands that buffer over once. isEnded turns true only after queueEndOfStream and
 * after the last output has been taken. reset returns the stage to its unconfigured state.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class ChannelMapProcessor
   implements AudioStage {

   public boolean active;
   public boolean ended;
   public ByteBuffer outputBuffer;
   public int[] outputMap;
   public ByteBuffer pendingOutput;
   public int[] channelMap;
   public int inputChannels;
   public int inputSampleRate;

   @Override
   public final void flush() {
   }

   @Override
   public final ByteBuffer getOutput() {
      // Hands the pending buffer over once; later calls return AUDIO_FORMAT_NONE until the next
      // queueInput.
      ByteBuffer buf = this.pendingOutput;
      this.pendingOutput = AudioStage.AUDIO_FORMAT_NONE;
      return buf;
   }

   @Override
   public final void queueEndOfStream() {
      this.ended = true;
   }

   @Override
   public final void queueInput(ByteBuffer buffer) {
      int start = buffer.position();
      int limit = buffer.limit();
      int bps = 2;
      // Output sample count is whole input frames times the map width. For example, 8 bytes of
      // stereo input with map {1,0} gives (8 / (2*2)) * 2 = 4 samples, or 8 bytes.
      int total = ((limit - start) / (bps * this.inputChannels)) * this.channelMap.length;
      int neededCapacity = total * bps;

      // Allocates only when the current buffer is too small; a new buffer uses native byte order,
      // and a reused one is cleared so writing starts at zero.
      if (this.outputBuffer.capacity() < neededCapacity) {
         this.outputBuffer = ByteBuffer.allocateDirect(neededCapacity).order(ByteOrder.nativeOrder());
      } else {
         this.outputBuffer.clear();
      }

      // Walks the input one frame at a time; inside a frame, channelMap[i] picks which input
      // channel becomes output channel i. Reads use absolute offsets, so the input position does
      // not move here.
      for (int read = start; read < limit; read += bps * this.inputChannels) {
         for (int channel : this.channelMap) {
            int sampleOffset = read + bps * channel;
            short sample = buffer.getShort(sampleOffset);
            this.outputBuffer.putShort(sample);
         }
      }

      // Marks all input as consumed, then flips the output so it is read from its start.
      buffer.position(limit);
      this.outputBuffer.flip();
      this.pendingOutput = this.outputBuffer;
   }

   // Applies the pending channel map for the given input format; only 16-bit PCM (encoding 2) is accepted.
   @Override
   public final boolean configure(int sampleRate, int inputChannels, int encoding) throws ConfigurationException {
      // Arrays.equals treats two nulls as equal, so keeping no map reports no change.
      boolean hasChanged = !Arrays.equals(this.outputMap, this.channelMap);
      this.channelMap = this.outputMap;

      // With no map the stage is bypassed, and the format fields keep their old values.
      if (this.channelMap == null) {
         this.active = false;
         return hasChanged;
      }

      if (encoding != 2) {
         throw new ConfigurationException(sampleRate, inputChannels, encoding);
      }

      // Reconfigures only when the map, rate or channel count differs; otherwise it returns false.
      if (hasChanged || this.inputSampleRate != sampleRate || this.inputChannels != inputChannels) {
         this.inputSampleRate = sampleRate;
         this.inputChannels = inputChannels;
         // Active unless the map is the identity at the same width: with 2 input channels, {0,1}
         // stays inactive, while {1,0} or {0} becomes active. An entry at or past the input
         // channel count throws.
         this.active = inputChannels != this.channelMap.length;

         for (int i = 0; i < this.channelMap.length; ++i) {
            int channel = this.channelMap[i];
            if (channel >= inputChannels) {
               throw new ConfigurationException(sampleRate, inputChannels, 2);
            }
            this.active = (channel != i) | this.active;
         }

         return true;
      }

      return false;
   }

   @Override
   public final void flushPending() {
      // Drops untaken output and clears the end flag; the output buffer is kept for reuse.
      this.pendingOutput = AudioStage.AUDIO_FORMAT_NONE;
      this.ended = false;
   }

   @Override
   public final boolean isActive() {
      return this.active;
   }

   @Override
   public final void reset() {
      flushPending();
      this.outputBuffer = AudioStage.AUDIO_FORMAT_NONE;
      this.inputChannels = -1;
      this.inputSampleRate = -1;
      this.channelMap = null;
      this.active = false;
   }

   @Override
   public final boolean isEnded() {
      // Compares identity with the marker buffer, so output that has not been taken keeps this
      // false.
      return this.ended && this.pendingOutput == AudioStage.AUDIO_FORMAT_NONE;
   }

   @Override
   public final int getOutputChannelCount() {
      // Without a map it reports the recorded input count, which is -1 after construction or
      // reset.
      return this.channelMap == null ? this.inputChannels : this.channelMap.length;
   }

   public ChannelMapProcessor() {
      ByteBuffer empty = AudioStage.AUDIO_FORMAT_NONE;
      this.pendingOutput = empty;
      this.outputBuffer = empty;
      this.inputChannels = -1;
      this.inputSampleRate = -1;
   }
}
