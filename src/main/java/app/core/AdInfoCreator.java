package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ConfigData[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder binder = null;
        String name = null;
        String setName = null;
        ConfigData synthetic = null;
        int index = 0;
        int section = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < section) {
            int i = parcel.readInt();
            switch ((char) i) {
                case '\u0001':
                    index = ParcelReader.readInt(parcel, i);
                    break;
                case '\u0002':
                    name = ParcelReader.readString(parcel, i);
                    break;
                case '\u0003':
                    setName = ParcelReader.readString(parcel, i);
                    break;
                case '\u0004':
                    synthetic = ParcelReader.<ConfigData>readParcelableAt(parcel, i, ConfigData.CREATOR);
                    break;
                case '\u0005':
                    binder = ParcelReader.readStrongBinder(parcel, i);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, section);
        return new ConfigData(index, name, setName, synthetic, binder);
    }
}
