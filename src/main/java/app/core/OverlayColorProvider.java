/*
 * Returns the long color argument, or, in a dark scheme with a positive float argument, that color
 * with its resolved overlay color composited over it at a small alpha.
 */
package app.core;

public final class OverlayColorProvider implements SampleWriter {
    public static final OverlayColorProvider INSTANCE = new OverlayColorProvider();

    @Override // app.core.SampleWriter
    public final long writeSamples(long padding2, float padding, Composer padding3, int i) {
        ColorScheme2 colorScheme2 = (ColorScheme2) padding3.readLocal(ColorSchemeKt.defaultScheme);
        // Light schemes and zero or negative values of the float argument return the input color
        // unchanged.
        if (Float.compare(padding, 0) > 0 && !colorScheme2.isLight()) {
            ProvidableLocal providableLocal = TonalElevationLocals.local;
            // Overlay alpha grows logarithmically with the elevation.
            float alphaPercent = (((float) Math.log(padding + 1)) * 4.5f) + 2.0f;
            return OffsetMath.compositeOver(ItemInfo.copy(ColorSchemeKt.colorOrDefault(padding2, padding3), alphaPercent / 100.0f, 0.0f, 0.0f, 0.0f, 14), padding2);
        }
        return padding2;
    }
}
