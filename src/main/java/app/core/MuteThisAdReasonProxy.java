/*
 * Client proxy over a binder for the mute-reason interface. Each getter sends a request with its
 * own transaction code and reads one string from the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class MuteThisAdReasonProxy extends ParcelableProxy implements MuteReason {
    public MuteThisAdReasonProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override
    public final String getDescription() {
        Parcel parcelObtainParcel = obtainParcel();
        // Code 1 answers the description; code 2 below answers the label.
        Parcel parcelTransactForResult = transactForResult(parcelObtainParcel, 1);
        String string = parcelTransactForResult.readString();
        // The reply parcel is recycled after its string is read.
        parcelTransactForResult.recycle();
        return string;
    }

    @Override
    public final String getReasonLabel() {
        Parcel parcelObtainParcel = obtainParcel();
        Parcel parcelTransactForResult = transactForResult(parcelObtainParcel, 2);
        String string = parcelTransactForResult.readString();
        parcelTransactForResult.recycle();
        return string;
    }
}
