/*
 * Immutable group of formats under an id. Its track type comes from the first format's sample MIME
 * type, or from its container MIME type when the sample type maps to -1. Equality uses the id and
 * the formats array contents in order, and the hash is computed once and cached.
 */
package app.core;

import java.util.Arrays;

public final class TrackGroup {
    public final Format[] formats;
    public final String groupId;
    public final int trackType;
    public int hash;

    /**
     * At least one format is needed; formats[0] is read, so an empty array throws.
     */
    public TrackGroup(String id, Format... formats) {
        this.groupId = id;
        this.formats = formats;
        int sampleTrackType = MimeTypeUtil.trackTypeOf(formats[0].sampleMimeType);
        this.trackType = sampleTrackType == -1 ? MimeTypeUtil.trackTypeOf(formats[0].containerMimeType) : sampleTrackType;
        String language = formats[0].language;
        if (language != null && language.equals("und")) {
        }
        formats[0].getClass();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroup.class != obj.getClass()) {
            return false;
        }
        TrackGroup other = (TrackGroup) obj;
        return this.groupId.equals(other.groupId) && Arrays.equals(this.formats, other.formats);
    }

    @Override
    public final int hashCode() {
        int i = this.hash;
        // Zero means not yet computed, so a hash that really is zero is recomputed on every call.
        if (i == 0) {
            i = Arrays.hashCode(this.formats) + HashHelper.combine(this.groupId, 527, 31);
            this.hash = i;
        }
        return i;
    }
}
