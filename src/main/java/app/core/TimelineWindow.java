/*
 * Holds the mutable description of one timeline window: its media entry, an optional LiveSettings
 * manifest, timing fields, dynamic, live and placeholder flags, and period indices. A new
 * instance, and any set call given a null entry, falls back to the shared EMPTY_TIMELINE built
 * once in the static initializer. set overwrites every field, so one instance can be reused.
 * equals and hashCode compare every field except hasManifest.
 */
package app.core;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class TimelineWindow {

   public static final MediaEntry EMPTY_TIMELINE;
   /**
    * A plain Object equals only itself, and every window gets this same tag from both the
    * constructor and set.
    */
   public static final Object EMPTY_TAG = new Object();
   public Object tag;
   public MediaEntry timeline;
   public LiveSettings manifest;
   public boolean isPlaceholder;
   public long defaultPositionUs;
   public long startTimeMs;
   public int firstPeriodIndex;
   public boolean hasManifest;
   public int lastPeriodIndex;
   public boolean isLive;
   public long presentationStartTimeMs;
   public long durationMs;
   public boolean isDynamic;


   static {
      FrozenMap emptyMap = FrozenMap.EMPTY;
      BaseFrozenList emptyBaseList = FrozenLists.EMPTY;
      FrozenList emptyList = FrozenList.EMPTY;
      List keys = Collections.emptyList();
      FrozenList emptyExtras = FrozenList.EMPTY;
      MediaDetails details = MediaDetails.EMPTY;
      Uri uri = Uri.EMPTY;
      // Uri.EMPTY is never null, so the empty entry always carries a Source with an empty key
      // list.
      Source source = uri != null ? new Source(uri, keys, emptyExtras) : null;
      Options options = new Options(0);
      LiveSettings liveSettings = new LiveSettings();
      RequestDetails requestDetails = RequestDetails.EMPTY;
      EMPTY_TIMELINE = new MediaEntry("androidx.media3.common.Timeline", options, source, liveSettings, details);
   }

   public TimelineWindow() {
      this.tag = TimelineWindow.EMPTY_TAG;
      this.timeline = EMPTY_TIMELINE;
   }


   public final void set(MediaEntry entry, boolean isDynamic, boolean isLive, LiveSettings manifest, long defaultPositionUs) {
      this.tag = TimelineWindow.EMPTY_TAG;
      if(entry == null) {
         entry = TimelineWindow.EMPTY_TIMELINE;
      }

      this.timeline = entry;
      // set takes no times, so all three time fields are reset to Long.MIN_VALUE + 1. They change
      // only when the public fields are written afterwards.
      this.presentationStartTimeMs = -9223372036854775807L;
      this.startTimeMs = -9223372036854775807L;
      this.durationMs = -9223372036854775807L;
      this.isDynamic = isDynamic;
      this.isLive = isLive;
      // hasManifest mirrors whether manifest is null. Both fields are public and can drift apart,
      // so isManifestPresent asserts that the pairing still holds.
      this.hasManifest = manifest != null;
      this.manifest = manifest;
      this.defaultPositionUs = defaultPositionUs;
      this.firstPeriodIndex = 0;
      this.lastPeriodIndex = 0;
      this.isPlaceholder = false;
   }

   public final boolean isManifestPresent() {
      Assertions.checkState(this.hasManifest == (this.manifest != null));
      return this.manifest != null;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(other != null && TimelineWindow.class.equals(other.getClass())) {
         TimelineWindow window = (TimelineWindow)other;
         if(AudioUtil.equalsNullSafe(this.tag, window.tag) && AudioUtil.equalsNullSafe(this.timeline, window.timeline) && AudioUtil.equalsNullSafe(null, null) && AudioUtil.equalsNullSafe(this.manifest, window.manifest) && this.presentationStartTimeMs == window.presentationStartTimeMs && this.startTimeMs == window.startTimeMs && this.durationMs == window.durationMs && this.isDynamic == window.isDynamic && this.isLive == window.isLive && this.isPlaceholder == window.isPlaceholder && this.defaultPositionUs == window.defaultPositionUs && this.firstPeriodIndex == window.firstPeriodIndex && this.lastPeriodIndex == window.lastPeriodIndex) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // 217 is 7 * 31 and 961 is 31 * 31, so each stage of the chain multiplies by one or two
      // factors of 31.
      int tagHash = (this.tag.hashCode() + 217) * 31;
      int timelineHash = (this.timeline.hashCode() + tagHash) * 961;
      LiveSettings manifest = this.manifest;
      int manifestHash = manifest == null ? 0 : manifest.hashCode();
      long presentationStartTimeMs = this.presentationStartTimeMs;
      long startTimeMs = this.startTimeMs;
      long durationMs = this.durationMs;
      int isDynamic = this.isDynamic ? 1 : 0;
      int isLive = this.isLive ? 1 : 0;
      int isPlaceholder = this.isPlaceholder ? 1 : 0;
      long defaultPositionUs = this.defaultPositionUs;
      // Each long is folded to an int by XORing its high and low halves. For 0x0000000100000005,
      // the halves 1 and 5 give 4. The whole sum is multiplied by 31 once more at the end.
      return ((((((((((timelineHash + manifestHash) * 31 + (int)(presentationStartTimeMs ^ presentationStartTimeMs >>> 32)) * 31 + (int)(startTimeMs >>> 32 ^ startTimeMs)) * 31 + (int)(durationMs >>> 32 ^ durationMs))
            * 31 + isDynamic) * 31 + isLive) * 31 + isPlaceholder) * 961 + (int)(defaultPositionUs >>> 32 ^ defaultPositionUs)) * 31 + this.firstPeriodIndex) * 31 + this.lastPeriodIndex) * 31;
   }
}
