/*
 * Mutable key that pairs a string with a nullable boxed timestamp, with equality and hashing over
 * both fields. The fields are public, so changing one while the object sits in a hash map or set
 * breaks later lookups.
 */
package app.core;

public final class TimestampedKey {
   public String key;
   public Long timestamp;

   /**
    * The primitive argument is autoboxed, so this constructor never stores a null timestamp; null
    * can only come from a later field write.
    */
   public TimestampedKey(long timestamp, String key) {
      this.key = key;
      this.timestamp = timestamp;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if(this == other) {
         equal = true;
      } else if(!(other instanceof TimestampedKey)) {
         equal = false;
      } else if(!this.key.equals(((TimestampedKey)other).key)) {
         equal = false;
      } else {
         Long otherTimestamp = ((TimestampedKey)other).timestamp;
         // Two null timestamps compare equal; a null timestamp never equals a non-null one.
         if(this.timestamp != null) {
            equal = this.timestamp.equals(otherTimestamp);
         } else if(otherTimestamp != null) {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      int timestampHash = 0;
      int keyHash = this.key.hashCode();
      Long stamp = this.timestamp;
      if(stamp != null) {
         timestampHash = stamp.hashCode();
      }

      // Example: key "a" (hash 97) with timestamp 5L gives 97·31 + 5 = 3012.
      return keyHash * 31 + timestampHash;
   }
}
