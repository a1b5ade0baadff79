/*
 * Density converter backed by the current draw scope. Density and font scale are read from scope
 * on every call, so conversions follow whichever scope is assigned. buildResult wraps a drawing
 * block in a DrawOutcome and keeps it in holder.
 */
package app.core;

public final class StateHolder2 implements DensityConverter {
    public DrawOutcome holder;
    /**
     * Starts as EmptyDrawParams rather than null, so getDensity can dereference it before a real
     * scope is assigned.
     */
    public DrawParams scope = EmptyDrawParams.INSTANCE;

    @Override
    public final long toDpSize(long value) {
        return DensityDefaults.toDpSize(value, this);
    }

    @Override
    public final float toDp(int value) {
        // Pixels to dp: 300 px at density 2.0 gives 150 dp.
        return value / getDensity();
    }

    @Override
    public final float toDp(float value) {
        return value / getDensity();
    }

    public final DrawOutcome buildResult(Callback<? super ContentDrawer, UnitValue> block) {
        return holder = new DrawOutcome(block);
    }

    @Override
    public final float getFontScale() {
        return scope.getDensity().getFontScale();
    }

    public final long getSize() {
        return scope.getSize();
    }

    @Override
    public final float toPx(float value) {
        // dp to px: 8 dp at density 2.5 gives 20 px.
        return getDensity() * value;
    }

    @Override
    public final float getDensity() {
        return scope.getDensity().getDensity();
    }

    @Override
    public final int toIntPx(long value) {
        // Rounds the sp-to-px result to the nearest int.
        return ValueProvider.roundToInt(spToPx(value));
    }

    @Override
    public final int toIntSize(float value) {
        return DensityDefaults.toIntSize(value, this);
    }

    @Override
    public final long toSize(long value) {
        return DensityDefaults.toSize(value, this);
    }

    @Override
    public final float spToPx(long value) {
        return DensityDefaults.spToPx(value, this);
    }
}
