/*
 * Shared function that turns a packed Offset back into a FloatSize. It is paired with SizeToVector
 * in SizeConstants.SIZE_SAVER.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VectorToSize extends Lambda implements Function1 {
    public static final VectorToSize INSTANCE;

    static {
        VectorToSize vectorToSize = new VectorToSize();
        INSTANCE = vectorToSize;
    }

    public VectorToSize() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        long j = ((Offset) obj).packedValue;
        // An offset that isSpecified rejects maps to the shared NaN-by-NaN UNSPECIFIED_SIZE
        // instead of a new size built from its coordinates.
        if (ArrayUtils.isSpecified(j)) {
            return new FloatSize(Offset.getX(j), Offset.getY(j));
        }
        return SizeConstants.UNSPECIFIED_SIZE;
    }
}
