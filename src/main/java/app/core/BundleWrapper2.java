/*
 * Wraps a Bundle so it can be iterated key by key through BundleKeyIterator and written into a
 * Parcel as one sized field holding a copy of the bundle, with a BundleWrapperCreator as its
 * CREATOR.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class BundleWrapper2 extends BaseParcelable implements Iterable<String> {
    public final Bundle bundle;
    public static final Parcelable.Creator<BundleWrapper2> CREATOR = new BundleWrapperCreator();

    public BundleWrapper2(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Iterator iterator() {
        return new BundleKeyIterator(this);
    }

    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    public final Double getDoubleValue() {
        // Bundle.getDouble returns 0.0 when the key "value" is absent, so a missing entry yields
        // 0.0 rather than null.
        return Double.valueOf(this.bundle.getDouble("value"));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = PlatformUtils.writeHeaderStart(parcel, 20293);
        PlatformUtils.writeBundleField(parcel, 2, copyBundle());
        PlatformUtils.finishSizedBlock(parcel, headerPosition);
    }
}
