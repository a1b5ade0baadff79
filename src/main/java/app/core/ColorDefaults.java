/*
 * Holds a shared progress animation spec and a composable-style helper that remembers a
 * ColorState. The helper rebuilds that state only when the enabled flag or the amount changes.
 */
package app.core;

public final class ColorDefaults {
    public static final AnimSpec<Float> progressSpec = new AnimSpec<>(15, EasingCurves.defaultCurve, 2);

    public static final ColorState rememberColorState(boolean flag, float size, long colorValue, UiComposer composer, int changedFlags, int defaults) {
        composer.openGroup(1635163520);
        // Each bit of defaults picks a fallback: bit 1 forces enabled to true, bit 2 sets amount
        // to NaN and bit 4 uses ItemInfo.UNSPECIFIED. For example, defaults 5 overrides flag and
        // color but keeps size.
        boolean enabled = (defaults & 1) != 0 ? true : flag;
        float amount = (defaults & 2) != 0 ? Float.NaN : size;
        long color = (defaults & 4) != 0 ? ItemInfo.UNSPECIFIED : colorValue;
        ValueHolder itemInfo = AppUtils4.rememberValue(new ItemInfo(color), composer);
        Boolean boxedEnabled = enabled;
        FloatBox boxedAmount = new FloatBox(amount);
        composer.openGroup(-3686552);
        boolean changed = composer.hasChanged(boxedEnabled) | composer.hasChanged(boxedAmount);
        Object cached = composer.readCachedValue();
        if (changed || cached == UiComposer.ComposerEmpty.VALUE) {
            cached = new ColorState(enabled, amount, itemInfo);
            composer.writeCachedValue(cached);
        }
        composer.closeGroup();
        ColorState state = (ColorState) cached;
        composer.closeGroup();
        return state;
    }
}
