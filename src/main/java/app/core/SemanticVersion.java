/*
 * Immutable major.minor.patch triple that can be written to a Parcel, compared by value and
 * printed as text.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class SemanticVersion extends BaseParcelable {
    public final int major;
    public final int minor;
    public final int patch;

    public static final Parcelable.Creator<SemanticVersion> CREATOR = new SemanticVersionCreator();

    public SemanticVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes a sized block: after the header, fields 1 to 3 carry major, minor and patch, and
        // finishSizedBlock completes the block started at headerPos.
        int headerPos = PlatformUtils.writeHeaderStart(dest, 20293);
        PlatformUtils.writeIntField(dest, 1, major);
        PlatformUtils.writeIntField(dest, 2, minor);
        PlatformUtils.writeIntField(dest, 3, patch);
        PlatformUtils.finishSizedBlock(dest, headerPos);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof SemanticVersion) {
            SemanticVersion other = (SemanticVersion) o;
            // Versions are equal only when all three parts match.
            return other.patch == patch && other.minor == minor && other.major == major;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal versions give equal hashes.
        int[] tmp = new int[] {major, minor, patch};
        return Arrays.hashCode(tmp);
    }

    @Override
    public final String toString() {
        // Example: major 1, minor 2 and patch 3 give 1.2.3.
        return "" + major + "." + minor + "." + patch;
    }
}
