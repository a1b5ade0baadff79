/*
 * Turns a Bundle into parcel bytes and back, passing null through in both directions. Each call
 * takes a pooled Parcel and recycles it in finally, even when writing or reading throws.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Room type converter between a saved state bundle and its parcel bytes.
 */
public final class BundleConverter {
    public final byte[] toBytes(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public final Bundle fromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it is rewound before
            // reading.
            parcel.setDataPosition(0);
            // This class's loader is used to resolve any app classes stored in the bundle.
            return parcel.readBundle(BundleConverter.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
