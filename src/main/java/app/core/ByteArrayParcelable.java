/*
 * Parcelable wrapper that pairs an int with a byte array. writeToParcel writes them as fields 1
 * and 2 inside a sized block, and CREATOR is the creator for reading them back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelable extends BaseParcelable {
   public static final Parcelable.Creator<ByteArrayParcelable> CREATOR = new ByteArrayParcelableCreator();
   public final int number;
   public final byte[] data;

   public ByteArrayParcelable(int number, byte[] data) {
      this.number = number;
      this.data = data;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = PlatformUtils.writeHeaderStart(parcel, 20293);
      PlatformUtils.writeIntField(parcel, 1, this.number);
      PlatformUtils.writeByteArrayField(parcel, 2, this.data);
      // Must come after the field writes, because it closes the block whose start position
      // writeHeaderStart returned.
      PlatformUtils.finishSizedBlock(parcel, header);
   }
}
