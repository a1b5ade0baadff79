/*
 * Converts between Android's platform ColorSpace objects and the app's GraphicsColorSpaces
 * constants, and builds bitmaps that use a given constant. fromColorSpace and toColorSpace are
 * mirror chains of equality tests over the same sixteen named spaces. Each chain falls back to
 * sRGB when nothing matches. fromBitmap and createBitmap sit on top of them for the bitmap side.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public final class ColorSpaces {

    public static final GraphicsColorSpace fromBitmap(final Bitmap bitmap) {
        final ColorSpace colorSpace = bitmap.getColorSpace();
        // A bitmap that reports no color space is treated as sRGB rather than passed on as null.
        return (colorSpace != null) ? fromColorSpace(colorSpace) : GraphicsColorSpaces.srgb;
    }

    /**
     * Tests the input against each named platform space in turn and returns the first match. For
     * example, ColorSpace.get(Named.DISPLAY_P3) fails the nine earlier tests and returns
     * displayP3. A ColorSpace that equals none of the sixteen falls through to srgb.
     */
    public static final GraphicsColorSpace fromColorSpace(final ColorSpace colorSpace) {
        if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.SRGB))) {
            return GraphicsColorSpaces.srgb;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.ACES))) {
            return GraphicsColorSpaces.aces;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.ACESCG))) {
            return GraphicsColorSpaces.acescg;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.ADOBE_RGB))) {
            return GraphicsColorSpaces.adobeRgb;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.BT2020))) {
            return GraphicsColorSpaces.bt2020;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.BT709))) {
            return GraphicsColorSpaces.bt709;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.CIE_LAB))) {
            return GraphicsColorSpaces.cieLab;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.CIE_XYZ))) {
            return GraphicsColorSpaces.cieXyz;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.DCI_P3))) {
            return GraphicsColorSpaces.dciP3;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.DISPLAY_P3))) {
            return GraphicsColorSpaces.displayP3;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB))) {
            return GraphicsColorSpaces.extendedSrgb;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB))) {
            return GraphicsColorSpaces.linearExtendedSrgb;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.LINEAR_SRGB))) {
            return GraphicsColorSpaces.linearSrgb;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.NTSC_1953))) {
            return GraphicsColorSpaces.ntsc1953;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB))) {
            return GraphicsColorSpaces.proPhotoRgb;
        } else if (Objects2.equalsNullSafe(colorSpace, ColorSpace.get(ColorSpace.Named.SMPTE_C))) {
            return GraphicsColorSpaces.smpteC;
        } else {
            return GraphicsColorSpaces.srgb;
        }
    }

    /**
     * The int config goes through BitmapUtils.toBitmapConfig and the constant goes through
     * toColorSpace, so a constant outside the sixteen produces an sRGB bitmap.
     */
    public static final Bitmap createBitmap(final int width, final int height, final int config, final boolean hasAlpha, final GraphicsColorSpace colorSpace) {
        return CompatUtils.createBitmapCompat(width, height, BitmapUtils.toBitmapConfig(config), hasAlpha, toColorSpace(colorSpace));
    }

    /**
     * Reverse of fromColorSpace: maps each of the sixteen constants to its ColorSpace.Named entry,
     * then looks up the platform instance once at the end.
     */
    public static final ColorSpace toColorSpace(final GraphicsColorSpace colorSpace) {
        final ColorSpace.Named colorSpaceNamed;
        if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.srgb)) {
            colorSpaceNamed = ColorSpace.Named.SRGB;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.aces)) {
            colorSpaceNamed = ColorSpace.Named.ACES;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.acescg)) {
            colorSpaceNamed = ColorSpace.Named.ACESCG;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.adobeRgb)) {
            colorSpaceNamed = ColorSpace.Named.ADOBE_RGB;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.bt2020)) {
            colorSpaceNamed = ColorSpace.Named.BT2020;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.bt709)) {
            colorSpaceNamed = ColorSpace.Named.BT709;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.cieLab)) {
            colorSpaceNamed = ColorSpace.Named.CIE_LAB;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.cieXyz)) {
            colorSpaceNamed = ColorSpace.Named.CIE_XYZ;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.dciP3)) {
            colorSpaceNamed = ColorSpace.Named.DCI_P3;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.displayP3)) {
            colorSpaceNamed = ColorSpace.Named.DISPLAY_P3;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.extendedSrgb)) {
            colorSpaceNamed = ColorSpace.Named.EXTENDED_SRGB;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.linearExtendedSrgb)) {
            colorSpaceNamed = ColorSpace.Named.LINEAR_EXTENDED_SRGB;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.linearSrgb)) {
            colorSpaceNamed = ColorSpace.Named.LINEAR_SRGB;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.ntsc1953)) {
            colorSpaceNamed = ColorSpace.Named.NTSC_1953;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.proPhotoRgb)) {
            colorSpaceNamed = ColorSpace.Named.PRO_PHOTO_RGB;
        } else if (Objects2.equalsNullSafe(colorSpace, GraphicsColorSpaces.smpteC)) {
            colorSpaceNamed = ColorSpace.Named.SMPTE_C;
        } else {
            colorSpaceNamed = ColorSpace.Named.SRGB;
        }
        // ColorSpace.get returns the platform's shared instance for a name, so results compare
        // equal with the lookups fromColorSpace makes.
        return ColorSpace.get(colorSpaceNamed);
    }
}
