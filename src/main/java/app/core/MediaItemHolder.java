/*
 * Value holder for a media URI, its stream keys and an item list. Equality and hashing use only
 * those three fields.
 */
package app.core;

import android.net.Uri;

import java.util.List;

public class MediaItemHolder {
   public final Uri uri;
   public final List streamKeys;
   public final ImmutableList metadata;

   public MediaItemHolder(
           Uri uri,
           List streamKeys,
           ItemListInput subtitles) {
      this.uri = uri;
      this.streamKeys = streamKeys;
      this.metadata = subtitles;
      Builder b = ImmutableList.builder();
      if (subtitles.count > 0) {
         MediaItemEntry subtitle = (MediaItemEntry)subtitles.get(0);
          throw null;
      } else {
         b.build();
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if (this != obj) {
         if (obj instanceof MediaItemHolder) {
            MediaItemHolder item = (MediaItemHolder)obj;
            // Two holders are equal when URI, stream keys and metadata are all equal; the uri
            // field must be non-null, since it is dereferenced directly.
            return this.uri.equals(item.uri) && AndroidVersion.equalsNullSafe(null, null) && AndroidVersion.equalsNullSafe(null, null) && AndroidVersion.equalsNullSafe(null, null) && this.streamKeys.equals(item.streamKeys) && AndroidVersion.equalsNullSafe(null, null) && this.metadata.equals(item.metadata) && AndroidVersion.equalsNullSafe(null, null);
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The factors are 31^4 and 31^2, so the result is ((uri·31^4 + streamKeys)·31^2 +
      // metadata)·31, computed in int arithmetic that wraps on overflow.
      int hash = this.uri.hashCode() * 923521;
      int combined = (this.streamKeys.hashCode() + hash) * 961;
      return (this.metadata.hashCode() + combined) * 31;
   }
}
