/*
 * Kotlin callback that takes a packed DpSize and converts its width and height to pixels through
 * the ColorSource. It packs the two pixel values into one long, stores it in offsetState as
 * Integers and returns Unit. Each call replaces the previous state value.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionOffsetUpdater extends Lambda implements Function1 {

    public final ValueHolder<Integers> offsetState;

    public final ColorSource density;

    public SelectionOffsetUpdater(
            ColorSource density,
            ValueHolder<Integers> offsetState) {
        super(1);
        this.density = density;
        this.offsetState = offsetState;
    }

    public final Object map(Object size) {
        long sizeValue = ((DpSize) size).packedValue;
        ValueHolder<Integers> state = offsetState;
        ColorSource colorSource = density;
        var pixelX = colorSource.toPixels(DpSize.getWidth(sizeValue));
        var pixelY = colorSource.toPixels(DpSize.getHeight(sizeValue));
        // Width becomes the first packed component and height the second.
        long packedOffset = CommonUtils.packLongs(pixelX, pixelY);
        state.setValue(new Integers(packedOffset));
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object size) {
        return map(size);
    }
}
