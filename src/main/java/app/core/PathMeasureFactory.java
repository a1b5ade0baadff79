/*
 * Singleton zero-argument function that wraps a new android.graphics.PathMeasure in an
 * AndroidPathMeasurer on each invoke; DashedStrokePainter passes it to Integrity.createStrategy.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.graphics.PathMeasure;

public final class PathMeasureFactory extends Lambda implements Function0
{
    public static final PathMeasureFactory INSTANCE;
    
    static {
        INSTANCE = new PathMeasureFactory();
    }
    
    public PathMeasureFactory() {
        super(0);
    }
    
    @Override
    public final Object invoke() {
        return new AndroidPathMeasurer(new PathMeasure());
    }
}
