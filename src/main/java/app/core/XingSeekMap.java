/*
 * Maps between playback time and byte position for a stream whose header carries a 100-entry table
 * of contents, each entry the position at that percentage of the duration, scaled to 0..256 of the
 * data size. getSeekPoints interpolates from time to position and getTimeUs does the reverse; with
 * no table, only the start of the data can be sought.
 */
package app.core;

public final class XingSeekMap implements SeekMap {
   public final long dataStart;
   public final int headerSize;
   public final long durationUs;
   public final long[] tableOfContents;
   public final long dataSize;
   public final long endPosition;

   public XingSeekMap(long dataStart, int headerSize, long durationUs, long dataSize, long[] tableOfContents) {
      super();
      this.dataStart = dataStart;
      this.headerSize = headerSize;
      this.durationUs = durationUs;
      this.tableOfContents = tableOfContents;
      this.dataSize = dataSize;
      long endPosition;
      // A dataSize of -1 means unknown, which makes the end position -1 too.
      if(dataSize != -1L) {
         endPosition = dataStart + dataSize;
      } else {
         endPosition = -1L;
      }

      this.endPosition = endPosition;
   }

   @Override
   public final long getEndPosition() {
      return this.endPosition;
   }

   @Override
   public final long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public final boolean isSeekable() {
      return this.tableOfContents != null;
   }

   @Override
   public final SeekPoints getSeekPoints(long timeUs) {
      // With no table, every seek goes to time 0 at the first byte after the header.
      if(!this.isSeekable()) {
         TimePosition start;
         return new SeekPoints(start = new TimePosition(0L, this.dataStart + this.headerSize), start);
      }

      long clampedTimeUs = AudioUtil.clamp(timeUs, 0L, this.durationUs);
      double percent = clampedTimeUs * 100.0D / this.durationUs;
      double scaledPosition = 0.0D;
      if(!(percent <= 0.0D)) {
         // At or past 100 percent the scaled position is 256, the full data size; at 0 percent or
         // below it stays 0.
         if(percent >= 100.0D) {
            scaledPosition = 256.0D;
         } else {
            // Interpolate between the two neighbouring entries of the 100-entry table.
            int prevTableIndex = (int)percent;
            long[] tableOfContents = this.tableOfContents;
            Preconditions.checkNotNull(tableOfContents);
            double prevScaledPosition = tableOfContents[prevTableIndex];
            double nextScaledPosition = prevTableIndex == 99 ? 256.0D : tableOfContents[prevTableIndex + 1];
            // Example: durationUs 10,000,000 and timeUs 2,550,000 give percent 25.5; with entry 60
            // at index 25 and 64 at index 26, the scaled position is 60 + 4 × 0.5 = 62.
            scaledPosition = prevScaledPosition + (nextScaledPosition - prevScaledPosition) * (percent - prevTableIndex);
         }
      }

      // Continuing with dataSize 1,000,000: 62 / 256 × 1,000,000 = 242,187.5, rounded to 242,188;
      // the clamp keeps the offset between headerSize and the last byte, so a 0 position still
      // lands after the header.
      long positionOffset = AudioUtil.clamp(Math.round(scaledPosition / 256.0D * this.dataSize), this.headerSize, this.dataSize - 1L);
      TimePosition point;
      return new SeekPoints(point = new TimePosition(clampedTimeUs, this.dataStart + positionOffset), point);
   }

   @Override
   public final long getTimeUs(long position) {
      long positionOffset = position - this.dataStart;
      // Offsets inside the header, or any position when there is no table, map to time 0.
      if(this.isSeekable() && positionOffset > this.headerSize) {
         long[] tableOfContents = this.tableOfContents;
         Preconditions.checkNotNull(tableOfContents);
         double scaledPosition = positionOffset * 256.0D / this.dataSize;
         // The search result is used as the lower table index; for offset 242,188 the scaled
         // position is about 62.0001, and index 25 gives times 2,500,000 and 2,600,000 between
         // entries 60 and 64.
         int prevTableIndex = AudioUtil.binarySearchFloor(tableOfContents, (long)scaledPosition, true);
         long durationUs = this.durationUs;
         long prevTimeUs = prevTableIndex * durationUs / 100L;
         long prevScaledPosition = tableOfContents[prevTableIndex];
         int nextTableIndex = prevTableIndex + 1;
         long nextTimeUs = durationUs * nextTableIndex / 100L;
         long nextScaledPosition;
         // Past the last entry the upper neighbour is 256, the end of the data.
         if(prevTableIndex == 99) {
            nextScaledPosition = 256L;
         } else {
            nextScaledPosition = tableOfContents[nextTableIndex];
         }

         // Equal neighbouring entries would divide by zero, so the fraction is 0 there; in the
         // example it is about 0.50003, giving 2,550,003, close to the time that was sought.
         double interpolation = prevScaledPosition == nextScaledPosition
               ? 0.0D
               : (scaledPosition - prevScaledPosition) / (nextScaledPosition - prevScaledPosition);
         return Math.round(interpolation * (nextTimeUs - prevTimeUs)) + prevTimeUs;
      }

      return 0L;
   }
}
