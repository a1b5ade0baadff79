/*
 * Time-to-offset seek table in which parallel arrays map scaled time units to stored offsets. A
 * lookup returns the pair of seek points that bracket a given time.
 */
package app.core;

public final class SeekIndex {

   public final int altSignature;
   public final long timeBase;
   public final int unitDivisor;
   public final SeekSource source;
   public final int signature;
   public long[] offsets;
   public int readPos;
   public int writePos;
   public int chunkCursor;
   public int frameCursor;
   public int[] timeIndex;
   public int sampleCursor;


   public SeekIndex(int trackId, int trackType, long timeBase, int unitDivisor, SeekSource source) {
      // Any track type other than 1 is treated as 2.
      if(trackType != 1) {
         trackType = 2;
      }

      this.timeBase = timeBase;
      this.unitDivisor = unitDivisor;
      this.source = source;
      int prefix = trackType == 2 ? 1667497984 : 1651965952;
      // Packs the two decimal digits of trackId as ASCII into the low two bytes, tens digit first;
      // for example, trackId 12 gives 49 | 50<<8 = 12849.
      int digits = (trackId / 10 + 48) | ((trackId % 10 + 48) << 8);
      this.signature = prefix | digits;
      this.altSignature = trackType == 2 ? digits | 0x62640000 : -1;
      this.offsets = new long[512];
      this.timeIndex = new int[this.offsets.length];
   }

   public final SeekPointPair findSeekPoints(long time) {
      // Time is divided by the integer step timeBase / unitDivisor, so timeBase must be at least
      // unitDivisor; for example, step 33333 and time 100000 give unit 3.
      int target = (int)(time / (this.timeBase * 1L / (long)this.unitDivisor));
      int index = AudioUtil.binarySearch(this.timeIndex, target, true, true);
      if(this.timeIndex[index] == target) {
         TimePosition point = this.getSeekPoint(index);
         return new SeekPointPair(point, point);
      } else {
         TimePosition point = this.getSeekPoint(index);
         int next = index + 1;
         if(next < this.offsets.length) {
            return new SeekPointPair(point, this.getSeekPoint(next));
         }

         return new SeekPointPair(point, point);
      }
   }

   public final TimePosition getSeekPoint(int index) {
      long units = (long)this.timeIndex[index];
      long position = this.timeBase * 1L / (long)this.unitDivisor * units;
      return new TimePosition(position, this.offsets[index]);
   }
}
