/*
 * A Kotlin zero-argument function with a shared INSTANCE. It returns InterpolationUtils.COLOR_B
 * wrapped in a ColorValue, or ColorHolders.UNSPECIFIED.INSTANCE when that color equals
 * ItemInfo.UNSET.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColorOrNullSupplier extends Lambda implements Function0 {
    public static final ColorOrNullSupplier INSTANCE = new ColorOrNullSupplier();

    public ColorOrNullSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        long color = InterpolationUtils.COLOR_B;
        return color != ItemInfo.UNSET
                ? new ColorValue(color)
                : ColorHolders.UNSPECIFIED.INSTANCE;
    }
}
