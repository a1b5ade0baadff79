/*
 * Parcelable name-and-version pair whose effective version is longVersion, or version when
 * longVersion is -1. equals, hashCode and toString all go through getVersion, so equal names with
 * equal effective versions compare equal whatever the raw fields hold.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Feature extends BaseParcelable {
    public static final Parcelable.Creator<Feature> CREATOR;
    public final String name;
    public final int version;
    public final long longVersion;

    static {
        CREATOR = new FeatureCreator();
    }

    public Feature(int version, long longVersion, String name) {
        this.name = name;
        this.version = version;
        this.longVersion = longVersion;
    }

    /**
     * getVersion gives 1 here because longVersion is not -1. Field 2 of the parcel still carries
     * the -1.
     */
    public Feature(String name) {
        this.name = name;
        this.longVersion = 1L;
        this.version = -1;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Feature) {
            String s = this.name;
            if ((s != null && s.equals(((Feature) object).name) || s == null && ((Feature) object).name == null) && this.getVersion() == ((Feature) object).getVersion()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, this.getVersion()});
    }

    public final long getVersion() {
        // For example, Feature(5, -1L, "a") has version 5, while Feature(5, 7L, "a") has version
        // 7.
        return this.longVersion == -1L ? ((long) this.version) : this.longVersion;
    }

    @Override
    public final String toString() {
        ObjectHelper.ToStringHelper helper = new ObjectHelper.ToStringHelper(this);
        helper.addValue(this.name, "name");
        helper.addValue(this.getVersion(), "version");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ArrayUtils.writeHeaderStart(parcel, 20293);
        ArrayUtils.writeStringField(parcel, 1, this.name);
        ArrayUtils.writeIntField(parcel, 2, this.version);
        // Field 3 carries the effective version, not the raw longVersion, while field 2 keeps the
        // raw int.
        ArrayUtils.writeLongField(parcel, 3, this.getVersion());
        ArrayUtils.finishSizedBlock(parcel, start);
    }
}
