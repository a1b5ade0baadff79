/*
 * Rebuilds ResultInfo objects from a parcel laid out as a run of tagged fields. createFromParcel
 * reads the object header to find where this object's data ends, then loops reading one field
 * header at a time and dispatching on its id to the matching ParcelReader helper. After the loop
 * it validates the end position and constructs ResultInfo from whatever fields were seen, so any
 * field absent from the parcel stays null, or false for the flag.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ResultInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The value from readHeader is used as an absolute position compared against dataPosition,
        // not as a byte count.
        int length = ParcelReader.readHeader(parcel);
        int end = length;

        Bundle bundle = null;
        NestedInfo nestedInfo = null;
        ApplicationInfo applicationInfo = null;
        String stringValue = null;
        ArrayList<String> stringList = null;
        PackageInfo packageInfo = null;
        String secondString = null;
        String thirdString = null;
        PackageMetric packageMetric = null;
        String fourthString = null;
        boolean flag = false;
        // Fields may arrive in any order and each case simply overwrites its variable, so a
        // repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header, taken by the char cast, choose the field id; the
            // full header int is still handed to each reader.
            switch ((char) header) {
                case 1:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 2:
                    nestedInfo = ParcelReader.readParcelable(parcel, header, NestedInfo.CREATOR);
                    break;
                case 3:
                    applicationInfo = ParcelReader.readParcelable(parcel, header, ApplicationInfo.CREATOR);
                    break;
                case 4:
                    stringValue = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    stringList = ParcelReader.readStringList(parcel, header);
                    break;
                case 6:
                    packageInfo = ParcelReader.readParcelable(parcel, header, PackageInfo.CREATOR);
                    break;
                case 7:
                    secondString = ParcelReader.readString(parcel, header);
                    break;
                // Id 8 has no case of its own and, like any other unlisted id, goes to the default
                // branch.
                case 9:
                    thirdString = ParcelReader.readString(parcel, header);
                    break;
                case 10:
                    packageMetric = ParcelReader.readParcelable(parcel, header, PackageMetric.CREATOR);
                    break;
                case 11:
                    fourthString = ParcelReader.readString(parcel, header);
                    break;
                case 12:
                    flag = ParcelReader.readBoolean(parcel, header);
                    break;
                // Unknown ids are skipped instead of failing, so parcels carrying extra fields
                // still parse.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Runs only after the loop has stopped at or past end, and receives that end position.
        ParcelReader.validateObjectHeader(parcel, end);
        return new ResultInfo(bundle, nestedInfo, applicationInfo, stringValue, stringList, packageInfo, secondString, thirdString, packageMetric, fourthString, flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ResultInfo[size];
    }
}
