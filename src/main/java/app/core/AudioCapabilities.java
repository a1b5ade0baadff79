/*
 * Asks the platform which audio formats AudioTrack can play directly, always testing against one
 * shared set of media attributes. One probe walks channel counts for a given encoding and rate.
 * The other tests every known encoding in stereo at 48 kHz and returns the matches as an int
 * array.
 */
package app.core;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.Iterator;

public final class AudioCapabilities {
   /**
    * Built once and shared by both probes, so all results are tested under the same usage and
    * content type.
    */
   public static final AudioAttributes mediaAttributes = (new AudioAttributes.Builder()).setUsage(1).setContentType(3).setFlags(0).build();

   // Highest channel count (8 down to 1) with direct playback support, or 0
   public static int maxDirectChannelCount(int encoding, int sampleRate) {
      // Counting down from 8 returns the first supported count, which is the highest. For example,
      // if 8 and 7 fail and 6 passes, the loop stops and returns 6.
      int channelCount = 8;
      int result;

      while(true) {
         if (channelCount <= 0) {
            result = 0;
            break;
         }

         AudioFormat format = (new AudioFormat.Builder()).setEncoding(encoding).setSampleRate(sampleRate).setChannelMask(AudioUtil.channelMaskForCount(channelCount)).build();
         AudioAttributes attributes = mediaAttributes;
         if (AudioTrack.isDirectPlaybackSupported(format, attributes)) {
            result = channelCount;
            break;
         }

         --channelCount;
      }

      return result;
   }

   // Encodings playable directly in stereo at 48 kHz; encoding 2 is always included
   public static int[] supportedDirectEncodings() {
      ArrayBuilder builder = FrozenList.builder();
      CachedMap encodings = EncodingConstants.ENCODINGS;
      KeySetView keys = encodings.keySet;
      // The key set view is created lazily and cached on the shared map, so later calls reuse it.
      if (keys == null) {
         keys = encodings.createKeySet();
         encodings.keySet = keys;
      }
      Iterator iterator = keys.createIterator();

      while(iterator.hasNext()) {
         int encoding = (Integer)iterator.next();
         AudioFormat format = (new AudioFormat.Builder()).setChannelMask(12).setEncoding(encoding).setSampleRate(48000).build();
         AudioAttributes attributes = mediaAttributes;
         if (AudioTrack.isDirectPlaybackSupported(format, attributes)) {
            builder.add(encoding);
         }
      }

      // Added after the probe loop, so it comes last even when no probed encoding passed.
      builder.add(2);
      Object[] values = builder.build().toArray();
      int count = values.length;
      int[] result = new int[count];

      // Unboxes the built list into a primitive array of the same length and order.
      for(int i = 0; i < count; ++i) {
         result[i] = ((Number)values[i]).intValue();
      }

      return result;
   }
}
