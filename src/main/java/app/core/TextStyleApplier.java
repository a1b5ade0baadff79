/*
 * One-argument function that copies the holder's current Force into a StrokeSetter on each call.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextStyleApplier
        extends Lambda
        implements Function1 {
    public final FloatHolder<Force> stateHolder;

    public TextStyleApplier(ValueHolder valueHolder) {
        super(1);
        this.stateHolder = valueHolder;
    }

    @Override
    public final Object invoke(Object object) {
        return apply(object);
    }

    /**
     * Fields map across names: rotateX to spacing, rotateY to width, x to rotation, y to offsetX,
     * and z plus one to both radius and offsetY, so z 0.5 sets both to 1.5.
     */
    public final Object apply(Object object) {
        StrokeSetter strokeSetter = (StrokeSetter) object;
        Force force = this.stateHolder.getValue();
        strokeSetter.setSpacing(force.rotateX);
        strokeSetter.setWidth(force.rotateY);
        strokeSetter.setRotation(force.x);
        strokeSetter.setOffsetX(force.y);
        float width = force.z + 1.0f;
        strokeSetter.setRadius(width);
        strokeSetter.setOffsetY(width);
        return UnitValue.INSTANCE;
    }
}
