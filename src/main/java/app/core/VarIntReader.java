package app.core;

/**
 * Reads variable-length integers whose byte count is given by the position of the
 * highest set bit in the first byte.
 */
public final class VarIntReader {
   /**
    * Bit i marks a length of i + 1 bytes; for example, a first byte of 0x40 matches index 1,
    * giving 2 bytes.
    */
   public static final long[] VARINT_MASKS = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
   public final byte[] buffer;
   public int state;
   public int length;

   /**
    * Decodes a variable-length integer from a buffer.
    *
    * @param length           Total length in bytes (1–8).
    * @param removeLengthMask Whether the length marker bit is cleared from the first byte.
    * @param buffer           Source buffer containing the encoded bytes.
    * @return The decoded value.
    */
   public static long decodeVarInt(int length, boolean removeLengthMask, byte[] buffer) {
      long result = (long)buffer[0] & 255L;
      if (removeLengthMask) {
         // Clears the length bit; for example, length 2 with a first byte of 0x41 leaves 0x01, and
         // a second byte of 0x02 then gives 0x0102.
         result &= ~VARINT_MASKS[length - 1];
      }

      for(int i = 1; i < length; ++i) {
         // Bytes are big-endian, and masking with 255 keeps sign extension from corrupting the
         // result.
         result = result << 8 | (long)buffer[i] & 255L;
      }

      return result;
   }

   public VarIntReader() {
      // Eight bytes hold the longest encoding.
      this.buffer = new byte[8];
   }

   /** Fills the buffer with a 256-entry byte permutation scheduled from the given key. */
   public VarIntReader(byte[] key) {
      byte[] table = new byte[256];

      int i;
      for(i = 0; i < 256; ++i) {
         table[i] = (byte)i;
      }

      int j = 0;

      for(i = 0; i < 256; ++i) {
         // key must be non-empty, or the modulo divides by zero.
         j = j + table[i] + key[i % key.length] & 255;
         byte tmp = table[i];
         table[i] = table[j];
         table[j] = tmp;
      }

      this.buffer = table;
      this.state = 0;
      this.length = 0;
   }

   public long readVarInt(ExtractorInput2 input, boolean allowEndOfInput, boolean removeLengthMask, int maxSize) {
      int i;
      // state 1 means the first byte and its length are already known, so an interrupted read can
      // resume from there.
      if (this.state == 0) {
         if (!input.read(this.buffer, 0, 1, allowEndOfInput)) {
            // -1 signals end of input before the first byte.
            return -1L;
         }

         int firstByte = this.buffer[0] & 255;

         this.length = -1;
         for(i = 0; i < 8; ++i) {
            if ((firstByte & VARINT_MASKS[i]) != 0L) {
               this.length = i + 1;
               break;
            }
         }

         if (this.length == -1) {
            // A zero first byte has no length marker and cannot be decoded.
            throw new IllegalStateException("No valid varint length mask found");
         }

         this.state = 1;
      }

      if (this.length > maxSize) {
         this.state = 0;
         // -2 signals an encoding longer than maxSize, and state is reset so the next call starts
         // on a new value.
         return -2L;
      } else {
         if (this.length != 1) {
            input.read(this.buffer, 1, this.length - 1, false);
         }

         this.state = 0;
         return decodeVarInt(this.length, removeLengthMask, this.buffer);
      }
   }
}
