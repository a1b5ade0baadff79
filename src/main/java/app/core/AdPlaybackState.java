/*
 * Holds an array of ad groups plus one shared empty group built once at class load. getGroup maps
 * any negative index to that empty group and otherwise reads the array directly. Equality and hash
 * depend on the contents of the groups array, while toString always prints the same fixed text.
 */
package app.core;

import android.net.Uri;

import java.util.Arrays;

public final class AdPlaybackState {
    public static final AdGroupInfo emptyGroup;
    public static final AdPlaybackState EMPTY = new AdPlaybackState(new AdGroupInfo[0]);
    public final AdGroupInfo[] groups;

    static {
        // Math.max(0, 0) is 0, so every copy below has length 0 and both fills touch no elements;
        // the shared group ends up with zero-length arrays.
        int[] is = new int[0];
        Uri[] uris = new Uri[0];
        long[] values = new long[0];
        int max = Math.max(0, 0);
        int[] expectedStates = Arrays.copyOf(is, max);
        Arrays.fill(expectedStates, 0, max, 0);
        int max2 = Math.max(0, 0);
        long[] durationsUs = Arrays.copyOf(values, max2);
        Arrays.fill(durationsUs, 0, max2, -9223372036854775807L);
        Uri[] uris2 = Arrays.copyOf(uris, 0);
        emptyGroup = new AdGroupInfo(0, expectedStates, uris2, durationsUs);
    }

    public AdPlaybackState(AdGroupInfo[] adGroups) {
        this.groups = adGroups;
    }

    public final AdGroupInfo getGroup(int i) {
        // A negative index such as -1 yields the shared empty group; an index at or past
        // groups.length is not guarded and throws ArrayIndexOutOfBoundsException.
        return i < 0 ? emptyGroup : this.groups[i];
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        // Arrays.equals compares the groups pairwise with each element's equals, so two states
        // built from different arrays with equal groups are equal.
        return AndroidVersion.objectsEqual(null, null) && Arrays.equals(this.groups, adPlaybackState.groups);
    }

    public final int hashCode() {
        // The long-to-int cast keeps the low 32 bits, which are 1, so the added term is always
        // 961.
        return Arrays.hashCode(this.groups) + (int) -9223372036854775807L * 961;
    }

    public final String toString() {
        return "AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[])";
    }
}
