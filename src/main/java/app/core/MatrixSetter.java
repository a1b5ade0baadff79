/*
 * Stateless two-argument function that fills the given Matrix from a RenderNodeWrapper and returns
 * Unit. RenderNodeLayer hands the shared instance to its MatrixCache.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.graphics.Matrix;

public final class MatrixSetter extends Lambda implements Function2 {
    public static final MatrixSetter instance = new MatrixSetter();

    public MatrixSetter() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((RenderNodeWrapper) obj).getMatrix((Matrix) obj2);
        return UnitValue.INSTANCE;
    }
}
