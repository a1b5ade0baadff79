/*
 * Callback that takes an alpha value on a 0 to 255 scale and replaces the holder's ItemInfo with
 * one whose color carries that alpha as a fraction. When the holder is empty, the default color is
 * used as the base.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlphaChangeListener extends Lambda implements Function1 {
    public final ValueHolder<ItemInfo> holder;

    public AlphaChangeListener(ValueHolder<ItemInfo> holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object alphaObj) {
        float newAlpha = ((Number)alphaObj).floatValue();

        ValueHolder<ItemInfo> stateHolder = this.holder;
        ItemInfo currentInfo = stateHolder.getValue();

        long currentColor = currentInfo != null ? currentInfo.color : ItemInfo.DEFAULT_COLOR;

        // Scales the value to a fraction: 128 becomes about 0.502 and 255 becomes 1.0.
        float currentAlpha = newAlpha / 255.0f;
        long updatedColor = ItemInfo.copy(currentColor, 0.0f, 0.0f, 0.0f, currentAlpha, 7);

        ItemInfo newInfo = new ItemInfo(updatedColor);

        stateHolder.setValue(newInfo);

        return UnitValue.INSTANCE;
    }
}
