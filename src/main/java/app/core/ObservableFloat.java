/*
 * Float value that notifies data-binding observers when it changes and can be written to a Parcel
 * or through Java serialization. The parcel form holds only the float, which CREATOR reads back
 * into a new instance; observers are not carried.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ObservableFloat extends androidx.databinding.BaseObservable implements
        Parcelable,
        Serializable {

    public static final Parcelable.Creator<ObservableFloat> CREATOR =
            new Parcelable.Creator() {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    return new ObservableFloat(parcel.readFloat());
                }

                @Override
                public final Object[] newArray(int size) {
                    return new ObservableFloat[size];
                }
            };

    /**
     * Public, so writing it directly skips the change notification that setValue sends.
     */
    public float value;

    public ObservableFloat(float value) {
        this.value = value;
    }

    public ObservableFloat() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public void setValue(float v) {
        // Equal values skip notifyChange. Because float != is used, every NaN counts as a change
        // and notifies again, while 0.0 and -0.0 count as equal.
        if (v != this.value) {
            this.value = v;
            notifyChange();
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.value);
    }
}
