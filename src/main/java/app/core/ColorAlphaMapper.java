/*
 * One-argument function that takes a 0–255 number, turns it into an alpha fraction and stores a
 * new ItemInfo in the shared state holder.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ColorAlphaMapper extends Lambda implements Function1 {
    public final ValueHolder<ItemInfo> state;

    public ColorAlphaMapper(ValueHolder<ItemInfo> valueHolder) {
        super(1);
        this.state = valueHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Dividing by 255 maps the input to 0..1; for example 51 becomes 0.2.
        float floatValue = ((Number) obj).floatValue();
        ItemInfo itemInfo = this.state.getValue();
        // Uses ItemInfo.DEFAULT as the base color when the holder is still empty.
        this.state.setValue(new ItemInfo(ItemInfo.withAlpha(itemInfo != null ? itemInfo.color : ItemInfo.DEFAULT, 0.0f, 0.0f, floatValue / 255.0f, 0.0f, 11)));
        return UnitValue.INSTANCE;
    }
}
