/*
 * Audio processor that converts integer PCM samples to float samples. onConfigure accepts three
 * input encodings. For encoding 4 it returns NOT_SET. For the other two it returns the same rate
 * and channel count with output encoding 4, and any other encoding throws
 * UnhandledFormatException. convert reads little-endian samples of 3 bytes or 4 bytes, scales each
 * one by a fixed factor, and writes the float bits into a replacement output buffer. It then marks
 * the input as fully consumed and flips the output for reading.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFloatConverter extends BaseAudioProcessor {
   @Override
   public final PcmAudioFormat onConfigure(PcmAudioFormat audioFormat) throws UnhandledFormatException {
      int audioFormat2 = audioFormat.encoding;
      boolean supported = audioFormat2 == 536870912 || audioFormat2 == 805306368 || audioFormat2 == 4;
      if (supported) {
         return audioFormat2 == 4 ? PcmAudioFormat.NOT_SET : new PcmAudioFormat(audioFormat.sampleRate, audioFormat.channelCount, 4);
      } else {
         throw new UnhandledFormatException(audioFormat);
      }
   }

   @Override
   public final void convert(ByteBuffer inputBuffer) {
      int position = inputBuffer.position();
      int limit = inputBuffer.limit();
      int bytesToRead = limit - position;
      ByteBuffer outputBuffer;
      switch (inputAudioFormat.encoding) {
         case 536870912:
            // 24-bit samples widen to 4-byte floats
            int size24 = bytesToRead / 3 * 4;
            // Every 3-byte input sample produces one 4-byte float. For example, 9 input bytes make
            // 3 samples and 12 output bytes. The input length must be a whole number of samples,
            // because each step reads two bytes beyond its start.
            outputBuffer = this.replaceOutputBuffer(size24);
            for (int i = position; i < limit; i += 3) {
               // The three little-endian bytes fill the upper 24 bits of an int, with the low byte
               // zero. The last byte therefore carries the sign before the value is scaled to a
               // float.
               float floatVal = (float)(((inputBuffer.get(i) & 0xFF) << 8 | (inputBuffer.get(i + 1) & 0xFF) << 16 | (inputBuffer.get(i + 2) & 0xFF) << 24) * 4.656612875245797E-10);
               int floatBits = Float.floatToIntBits(floatVal);
               // A NaN result is written as 0 instead.
               if (floatBits == NAN_BITS) {
                  floatBits = Float.floatToIntBits(0f);
               }

               outputBuffer.putInt(floatBits);
            }
            break;
         case 805306368:
            // Input of 4 bytes per sample gives output of 4 bytes per sample, so the output has
            // the same byte count as the input.
            outputBuffer = this.replaceOutputBuffer(bytesToRead);

            for (int i = position; i < limit; i += 4) {
               float floatVal = (float)((inputBuffer.get(i) & 0xFF | (inputBuffer.get(i + 1) & 0xFF) << 8 | (inputBuffer.get(i + 2) & 0xFF) << 16 | (inputBuffer.get(i + 3) & 0xFF) << 24)
                  * 4.656612875245797E-10);
               int floatBits = Float.floatToIntBits(floatVal);
               if (floatBits == NAN_BITS) {
                  floatBits = Float.floatToIntBits(0f);
               }

               outputBuffer.putInt(floatBits);
            }
            break;
         default:
            // Any other input encoding is rejected here.
            throw new IllegalStateException();
      }

      ((Buffer) inputBuffer).position(inputBuffer.limit());
      ((Buffer) outputBuffer).flip();
   }

   /**
    * Bit pattern of the canonical NaN, which is what floatToIntBits returns for every NaN.
    */
   public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);
}
