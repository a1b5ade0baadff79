/*
 * Color helpers built around a Palette. A composition local holds the default palette, a lookup
 * maps a palette color to its matching content color, and a factory fills colors with defaults
 * according to a bit mask. colorOrDefault reads the palette from the local, picks the on-color,
 * and falls back to the local content color when there is no match.
 */
package app.core;

public final class PaletteColors {
    public static final ProvidableLocal defaultScheme = new ProvidableLocal<>(DefaultSchemeFactory.INSTANCE);

    /**
     * Roles are checked in a fixed order: primary or its variant, secondary or its variant,
     * background, surface, then error. The first match wins, so if two roles share a color, the
     * earlier role's on-color is returned. No match gives UNSPECIFIED.
     */
    public static final long pickColor(Palette palette, long color) {
        if (ItemInfo.isSameColor(color, palette.getPrimary()) || ItemInfo.isSameColor(color, palette.getPrimaryVariant())) {
            return palette.getOnPrimary();
        }
        if (ItemInfo.isSameColor(color, palette.getSecondary()) || ItemInfo.isSameColor(color, palette.getSecondaryVariant())) {
            return palette.getOnSecondary();
        }
        if (ItemInfo.isSameColor(color, palette.getBackground())) {
            return palette.getOnBackground();
        }
        if (ItemInfo.isSameColor(color, palette.getSurface())) {
            return palette.getOnSurface();
        }
        // The error role's on-color is read from onErrorState rather than from a getter.
        return ItemInfo.isSameColor(color, palette.getError()) ? ((ItemInfo) palette.onErrorState.getValue()).value : ItemInfo.UNSPECIFIED;
    }

    public static final long colorOrDefault(long color, ComposerHandle composer) {
        color = pickColor((Palette) composer.consume(defaultScheme), color);
        // A color equal to UNSPECIFIED falls back to the current content color.
        if (!(color != ItemInfo.UNSPECIFIED)) {
            color = ((ItemInfo) composer.consume(ContentColorHolder.LOCAL_CONTENT_COLOR)).value;
        }
        return color;
    }

    /**
     * Light palettes use primary, and all others use surface.
     */
    public static final long selectBaseColor(Palette palette) {
        if (palette.isLight()) {
            return palette.getPrimary();
        }
        return palette.getSurface();
    }

    // Each set bit in mask replaces the matching argument with its default color.
    public static Palette palette(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface, long onPrimary, long onSecondary, int mask) {
        if ((mask & 1) != 0) {
            primary = OffsetMath.colorOf(4284612846L);
        }
        if ((mask & 2) != 0) {
            primaryVariant = OffsetMath.colorOf(4281794739L);
        }
        if ((mask & 4) != 0) {
            secondary = OffsetMath.colorOf(4278442694L);
        }
        if ((mask & 8) != 0) {
            secondaryVariant = OffsetMath.colorOf(4278290310L);
        }
        if ((mask & 16) != 0) {
            background = ItemInfo.UNSET;
        }
        if ((mask & 32) != 0) {
            surface = ItemInfo.UNSET;
        }
        // error, onBackground, onSurface and onError have no parameter, so a clear bit yields 0L
        // for them. For example, mask 4095 sets bits 0-11, so all twelve colors take defaults.
        long error = (mask & 64) != 0 ? OffsetMath.colorOf(4289724448L) : 0L;
        if ((mask & 128) != 0) {
            onPrimary = ItemInfo.UNSET;
        }
        if ((mask & 256) != 0) {
            onSecondary = ItemInfo.CONTRAST_DEFAULT;
        }
        long onBackground = (mask & 512) != 0 ? ItemInfo.CONTRAST_DEFAULT : 0L;
        long onSurface = (mask & 1024) != 0 ? ItemInfo.CONTRAST_DEFAULT : 0L;
        long onError = (mask & 2048) != 0 ? ItemInfo.UNSET : 0L;
        return new Palette(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError, true);
    }
}
