/*
 * Rebuilds ResultData from a parcel laid out as fields inside a header-bounded block. Field 1
 * gives the int code, field 2 the byte array, and other ids are skipped. A missing field leaves
 * the code at 0 or the bytes null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
       int end = ParcelReader.readHeader(parcel);
       int code = 0;
       byte[] bytes = null;

       while (parcel.dataPosition() < end) {
           int header = parcel.readInt();
           // The cast keeps the low 16 bits of the header as the field id, while the whole header
           // is still passed to each reader.
           switch ((char)header) {
               case 1:
                   code = ParcelReader.readInt(parcel, header);
                   break;
               case 2:
                   bytes = ParcelReader.readByteArray(parcel, header);
                   break;
               default:
                   ParcelReader.skipUnknownField(parcel, header);
           }
       }

       ParcelReader.finishHeader(parcel, end);
       return new ResultData(code, bytes);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ResultData[size];
   }
}
