/*
 * Immutable value that links paragraph intrinsics to a start and an end index. Equality, hashing
 * and the text form all cover the three fields.
 */
package app.core;

public final class ParagraphIntrinsicInfo {
    public final int endIndex;
    public final ParagraphIntrinsics intrinsics;
    public final int startIndex;

    public ParagraphIntrinsicInfo(ParagraphIntrinsicsSource paragraphIntrinsicsSource, int i, int i2) {
        // The source is stored in the intrinsics field, so ParagraphIntrinsicsSource must be
        // assignable to ParagraphIntrinsics.
        this.intrinsics = paragraphIntrinsicsSource;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also makes a null argument compare unequal.
        if (!(obj instanceof ParagraphIntrinsicInfo)) {
            return false;
        }
        ParagraphIntrinsicInfo paragraphIntrinsicInfo = (ParagraphIntrinsicInfo) obj;
        if (!Intrinsics.areEqual(this.intrinsics, paragraphIntrinsicInfo.intrinsics)) {
            return false;
        }
        if (this.startIndex != paragraphIntrinsicInfo.startIndex) {
            return false;
        }
        if (this.endIndex != paragraphIntrinsicInfo.endIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode calls intrinsics.hashCode directly, so it needs a non-null intrinsics. For
        // example, an intrinsics hash of 1 with start 2 and end 5 gives (1*31+2)*31+5 = 1028.
        return (((this.intrinsics.hashCode() * 31) + this.startIndex) * 31) + this.endIndex;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ParagraphIntrinsicInfo(intrinsics=");
        sb.append(this.intrinsics);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        sb.append(this.endIndex);
        sb.append(')');
        return sb.toString();
    }
}
