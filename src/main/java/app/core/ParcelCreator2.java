/*
 * Parcelable creator that rebuilds ParcelableValue objects from a Parcel and allocates arrays of
 * them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new ParcelableValue(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      // The array is typed ParcelableValue[] and has the requested size, with every slot null.
      return new ParcelableValue[size];
   }
}
