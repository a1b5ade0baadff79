/*
 * Value object that copies a builder's track fields into final fields and gives them content-based
 * equals and hashCode. Both methods walk the same thirty slots in the same order, and several of
 * those slots hold only nulls. A new field must be added to both methods at matching positions so
 * that equal objects keep hashing alike.
 */
package app.core;

import java.util.Arrays;

public final class TrackMetadata {

   /**
    * Shared instance built from an untouched builder, so it holds whatever values a fresh builder
    * starts with.
    */
   public static final TrackMetadata EMPTY = new TrackMetadata(new TrackMetadataBuilder());
   public final CharSequence albumArtist;
   public final CharSequence albumTitle;
   public final CharSequence artist;
   /**
    * Compared and hashed by content, not by reference, although the array itself is stored as
    * received and stays mutable.
    */
   public final byte[] artworkData;
   public final CharSequence description;
   public final CharSequence displayTitle;
   public final Integer folderType;
   public final Integer isPlayable;
   public final CharSequence station;
   public final CharSequence subtitle;
   public final CharSequence title;
   public final Integer trackNumber;
   public final Integer totalTrackCount;

   public final CharSequence genre;
   public final Integer playableFlag;
   public final CharSequence mediaUri;
   public final Integer recordingYear;
   public final Integer recordingMonth;
   public final Integer recordingDay;
   public final Integer releaseYear;
   public final Integer releaseDay;

   /**
    * Copies each builder value as is, with no checks or defaults applied here.
    */
   public TrackMetadata(TrackMetadataBuilder builder) {
      this.title = builder.title;
      this.artist = builder.artist;
      this.albumTitle = builder.albumTitle;
      this.albumArtist = builder.albumArtist;
      this.displayTitle = builder.displayTitle;
      this.artworkData = builder.artworkData;
      this.trackNumber = builder.trackNumber;
      this.totalTrackCount = builder.totalTrackCount;
      this.folderType = builder.folderType;
      // isPlayable and playableFlag receive the same builder value. Only playableFlag takes part
      // in equals and hashCode, which is enough because both fields are final and never differ.
      Integer playable = builder.isPlayable;
      this.isPlayable = playable;
      this.playableFlag = playable;
      this.recordingYear = builder.recordingYear;
      this.recordingMonth = builder.recordingMonth;
      this.recordingDay = builder.recordingDay;
      this.releaseYear = builder.releaseYear;
      this.releaseDay = builder.releaseDay;
      this.subtitle = builder.subtitle;
      this.description = builder.description;
      this.genre = builder.genre;
      this.station = builder.station;
      this.mediaUri = builder.mediaUri;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other != null && TrackMetadata.class == other.getClass()) {
         TrackMetadata metadata = (TrackMetadata)other;
         // The null-to-null comparisons are always true, so they never change the result.
         // artworkData goes through Arrays.equals, so two separate arrays with equal bytes match.
         return AudioUtil.equalsNullSafe(this.title, metadata.title) && AudioUtil.equalsNullSafe(this.artist, metadata.artist) && AudioUtil.equalsNullSafe(this.albumTitle, metadata.albumTitle) && AudioUtil.equalsNullSafe(this.albumArtist, metadata.albumArtist) && AudioUtil.equalsNullSafe((Object)null, (Object)null) && AudioUtil.equalsNullSafe((Object)null, (Object)null) && AudioUtil.equalsNullSafe(this.displayTitle, metadata.displayTitle) && AudioUtil.equalsNullSafe((Object)null, (Object)null) && AudioUtil.equalsNullSafe((Object)null, (Object)null) && Arrays.equals(this.artworkData, metadata.artworkData) && AudioUtil.equalsNullSafe(this.trackNumber, metadata.trackNumber) && AudioUtil.equalsNullSafe((Object)null, (Object)null) && AudioUtil.equalsNullSafe(this.totalTrackCount, metadata.totalTrackCount) && AudioUtil.equalsNullSafe(this.folderType, metadata.folderType) && AudioUtil.equalsNullSafe((Object)null, (Object)null) && AudioUtil.equalsNullSafe((Object)null, (Object)null) && AudioUtil.equalsNullSafe(this.playableFlag, metadata.playableFlag) && AudioUtil.equalsNullSafe(this.recordingYear, metadata.recordingYear) && AudioUtil.equalsNullSafe(this.recordingMonth, metadata.recordingMonth) && AudioUtil.equalsNullSafe(this.recordingDay, metadata.recordingDay) && AudioUtil.equalsNullSafe(this.releaseYear, metadata.releaseYear) && AudioUtil.equalsNullSafe(this.releaseDay, metadata.releaseDay) && AudioUtil.equalsNullSafe(this.subtitle, metadata.subtitle) && AudioUtil.equalsNullSafe(this.description, metadata.description) && AudioUtil.equalsNullSafe(this.genre, metadata.genre) && AudioUtil.equalsNullSafe((Object)null, (Object)null) && AudioUtil.equalsNullSafe((Object)null, (Object)null) && AudioUtil.equalsNullSafe(this.station, metadata.station) && AudioUtil.equalsNullSafe((Object)null, (Object)null) && AudioUtil.equalsNullSafe(this.mediaUri, metadata.mediaUri);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Nulls hash as 0 but still shift later slots, since Arrays.hashCode multiplies the running
      // value by 31 for each element, so reordering slots changes every hash. Artwork is first
      // reduced to its content hash, matching the content comparison in equals.
      return Arrays.hashCode(new Object[]{this.title, this.artist, this.albumTitle, this.albumArtist, null, null, this.displayTitle, null, null, Integer.valueOf(Arrays.hashCode(this.artworkData)), this.trackNumber, null, this.totalTrackCount, this.folderType, null, null, this.playableFlag, this.recordingYear, this.recordingMonth, this.recordingDay, this.releaseYear, this.releaseDay, this.subtitle, this.description, this.genre, null, null, this.station, null, this.mediaUri});
   }
}
