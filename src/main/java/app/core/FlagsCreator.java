/*
 * Rebuilds Flags from a Parcel. readHeader gives the end position, and field headers are read up
 * to that point. Fields 2, 3 and 4 are read as booleans and other fields are skipped. The header
 * is validated before Flags is built.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagsCreator implements Parcelable.Creator {

   public final Object createFromParcel(Parcel parcel) {
      int containerId = SafeParcelReader.readHeader(parcel);
      boolean controls = false;boolean hidden = false;boolean secure = false;
      while (parcel.dataPosition() < containerId) {
         int i = parcel.readInt();
         // The char cast keeps the low 16 bits of the header, which select the field. A field
         // missing from the parcel stays false.
         switch ((char) i) {
            case 2:
               controls = SafeParcelReader.readBoolean(parcel, i);
               break;
            case 3:
               hidden = SafeParcelReader.readBoolean(parcel, i);
               break;
            case 4:
               secure = SafeParcelReader.readBoolean(parcel, i);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, i);
         }
      }
      SafeParcelReader.validateObjectHeader(parcel, containerId);
      return new Flags(controls, hidden, secure);
   }

   public final Object[] newArray(int i) {
      return new Flags[i];
   }
}
