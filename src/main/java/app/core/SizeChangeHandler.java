/*
 * Size-change callback that scales each reported size by a fixed factor and writes the result to a
 * state holder only when it differs from the stored size.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SizeChangeHandler extends Lambda implements Function1 {
    public final float scale;
    public final MutableState<Size> sizeState;

    public SizeChangeHandler(float scale, MutableState<Size> state) {
        super(1);
        this.scale = scale;
        this.sizeState = state;
    }

    @Override
    public final Object invoke(Object obj) {
        long packedValue = ((Size) obj).packedValue;
        float width = Size.getWidth(packedValue) * this.scale;
        float height = Size.getHeight(packedValue) * this.scale;
        // Example: with scale 2, an input of 50x30 becomes 100x60 and is stored. A second 50x30
        // report matches the stored size, so the state is not set again.
        if (Size.getWidth(this.sizeState.getValue().packedValue) != width || Size.getHeight(this.sizeState.getValue().packedValue) != height) {
            this.sizeState.setValue(new Size(PlatformUtils.Size(width, height)));
        }
        // Always returns Unit; the only effect is the possible state update.
        return UnitValue.INSTANCE;
    }
}
