package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateObjectHeader(parcel);
        int value = 0;
        SignInResult result = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            final char fieldId = (char)header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    ParcelReader.skipUnknownField(parcel, header);
                }
                else {
                    result = ParcelReader.createParcelable(parcel, header, SignInResult.CREATOR);
                }
            }
            else {
                value = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(value, result);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new SignInResponse[n];
    }
}
