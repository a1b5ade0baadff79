/*
 * Groups unrelated static helpers and interface callbacks. These cover overscroll EdgeEffect
 * creation and pulling, a scroll-animation factory that can blank values, an index shift, and
 * TreeSet or delegate-built collections. The EdgeEffect helpers route API 31 and later through
 * EdgeEffectApi31.Impl and fall back otherwise, so callers need no version checks.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

import java.util.TreeSet;

public final class EdgeEffectCompat implements SettingsProvider, SetFactory, MapFactory, Callback10 {
    
    public static final FillValue REMOVE_PREPARED_TOKEN = new FillValue("REMOVE_PREPARED");
    
    public static final EdgeEffectCompat DEFAULT_INSTANCE = new EdgeEffectCompat();
    
    public static final ArgumentFactory ONE_ARG_FACTORY = new ArgumentFactory(1);
    
    public static final EdgeEffectCompat SECOND_INSTANCE = new EdgeEffectCompat();
    
    public static final TreeSetFactory TREESET_FACTORY = new TreeSetFactory();

    /**
     * Wraps diffFun in a FilteringFunction and composes it with map, which
     * FunctionUtils.checkArity requires to take one argument.
     */
    public static final ComposedFunction wrapFlow(Function2 diffFun, Function1 map) {
        FilteringFunction filtered = new FilteringFunction(diffFun);
        FunctionUtils.checkArity(1, map);
        ComposedFunction prop = PropertyLenses.PROPERTY_LENS;
        return new ComposedFunction(filtered, map);
    }

    // Flag bit 2 drops the offset, flag bit 4 drops the velocity.
    public static Context2 createScrollAnimation(ScrollSpec scroll, float offset, float velocity, int flags) {
        // With flags 6, both values become NaN, since 6 & 2 and 6 & 4 are nonzero; with flags 1,
        // both are kept.
        if ((flags & 2) != 0) {
            offset = Float.NaN;
        }
        if ((flags & 4) != 0) {
            velocity = Float.NaN;
        }
        return new AlignmentLineOffsetModifier(scroll, offset, velocity);
    }

    @Override
    public Object createMap() {
        ColorKey key = ColorConstants.KEY;
        return UnsafeDelegateWrapper.INSTANCE.getDelegate().create();
    }

    /**
     * Returns an empty TreeSet with natural ordering, so its elements must be mutually Comparable.
     */
    @Override
    public Object create() {
        return new TreeSet();
    }

    /**
     * Maps 0 through 6 to one greater, so 3 gives 4; any other input, such as 7 or -1, gives 0.
     */
    public static int offsetByOne(int typePosition) {
        switch (typePosition) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    public static EdgeEffect createEdgeEffect(Context context) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.Impl.create(context, null);
        } else {
            return new LegacyEdgeEffect(context);
        }
    }

    public static void pullEdge(EdgeEffect edgeEffect, float deltaDistance) {
        if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectApi31.Impl.onPullDistance(edgeEffect, deltaDistance, 0.0f);
        } else {
            // The second argument, 0, is the displacement passed to the older onPull.
            edgeEffect.onPull(deltaDistance, 0);
        }
    }

    public static float getPullDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.Impl.getDistance(edgeEffect);
        } else {
            // Below API 31, EdgeEffect exposes no pull distance, so 0 is reported.
            return 0.0f;
        }
    }

    @Override
    public void call(Object obj) {
        ((FragmentCallbacks) obj).onResume();
    }
}
