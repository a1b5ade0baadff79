/*
 * Material corner size that is the same number for every shape, so getCornerSize ignores the
 * bounds it is given. Two instances are equal when their floats compare equal with ==. The hash is
 * Arrays.hashCode over one boxed Float, which works out to 31 + Float.hashCode(cornerSize).
 */
package app.core;

import android.graphics.RectF;
import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {

    public final float cornerSize;

    public FixedCornerSize(float cornerSize) {
        this.cornerSize = cornerSize;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return cornerSize;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize fixedCornerSize = (FixedCornerSize) o;
        return cornerSize == fixedCornerSize.cornerSize;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {Float.valueOf(cornerSize)});
    }
}
