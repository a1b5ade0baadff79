/*
 * Five-argument placement callback used by the default spring spec: it passes the sizes array and
 * the int array given as the fifth argument to AnimationSpecs.placeItems with false, and returns
 * Unit. The count, frame context and density arguments are only cast.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import java.io.Serializable;

public final class SpringSpecLambda extends Lambda<UnitValue> implements Function6<Integer, int[], FrameContext, DensityScope, int[], UnitValue> {
    public static final SpringSpecLambda INSTANCE = new SpringSpecLambda();

    public SpringSpecLambda() {
        super(5);
    }

    @Override
    public final Object invoke(Object count, Object sizes, Object outPosition, Object density, Object reverseInput) {
        ((Number) count).intValue();
        int[] sizeArray = (int[]) sizes;
        FrameContext frameContext = (FrameContext) outPosition;
        DensityScope densityScope = (DensityScope) density;
        AnimationSpecs.placeItems(sizeArray, (int[]) reverseInput, false);
        return UnitValue.INSTANCE;
    }
}
