package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(int size) {
        return new RecordParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RecordParcel(parcel);
    }
}
