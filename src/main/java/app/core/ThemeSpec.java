/*
 * Immutable set of theme values that can travel in a Parcel. The full constructor takes every
 * value. The shorter one takes the five colour and mode values plus a defaults bit mask and fixes
 * the four factors. CREATOR rebuilds a spec by reading in the same order writeToParcel writes:
 * three ints, two enum names, four floats.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The values a theme starts from: background, primary and accent colours, the background mode,
 * the colour source, the status and navigation bar factors and the corner radius (dp).
 */
public final class ThemeSpec implements Parcelable {
    public static final Parcelable.Creator<ThemeSpec> CREATOR = new Parcelable.Creator<ThemeSpec>() {
        @Override
        public ThemeSpec createFromParcel(Parcel in) {
            // The enums travel by name and are looked up with valueOf, which throws
            // IllegalArgumentException for a name the enum lacks.
            return new ThemeSpec(in.readInt(), in.readInt(), in.readInt(),
                    ThemeManager.ThemeMode.valueOf(in.readString()), ThemeManager.ColorSource.valueOf(in.readString()),
                    in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
        }

        @Override
        public ThemeSpec[] newArray(int size) {
            return new ThemeSpec[size];
        }
    };

    public final int backgroundColor;
    public final int contentColor;
    public final int contentAccent;
    public final ThemeManager.ThemeMode backgroundMode;
    public final ThemeManager.ColorSource colorPaletteMode;
    public final float statusBarScale;
    public final float navBarScale;
    public final float navBarAlphaFactor;
    public final float cornerRadius;

    public ThemeSpec(int backgroundColor, int contentColor, int contentAccent, ThemeManager.ThemeMode backgroundMode,
                     ThemeManager.ColorSource colorPaletteMode, float statusBarScale, float navBarScale,
                     float navBarAlphaFactor, float cornerRadius) {
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.contentAccent = contentAccent;
        this.backgroundMode = backgroundMode;
        this.colorPaletteMode = colorPaletteMode;
        this.statusBarScale = statusBarScale;
        this.navBarScale = navBarScale;
        this.navBarAlphaFactor = navBarAlphaFactor;
        this.cornerRadius = cornerRadius;
    }

    // Bit i of defaults selects the default value of the i-th value; the four factors always
    // take theirs here.
    public ThemeSpec(int backgroundColor, int contentColor, int contentAccent, ThemeManager.ThemeMode backgroundMode,
                     ThemeManager.ColorSource colorPaletteMode, int defaults) {
        // Defaults 5 (bits 1 and 4) swaps in the built-in background and accent but keeps the
        // given content colour, mode and source. Defaults 0 keeps all five given values.
        this((defaults & 1) != 0 ? -328966 : backgroundColor,
                (defaults & 2) != 0 ? -11751600 : contentColor,
                (defaults & 4) != 0 ? -59580 : contentAccent,
                (defaults & 8) != 0 ? ThemeDefaults.sizeType : backgroundMode,
                (defaults & 16) != 0 ? ThemeDefaults.cornerType : colorPaletteMode,
                0.92f, 0.0f, 1.0f, 8.0f);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match createFromParcel's reads exactly; changing one means changing the
        // other.
        out.writeInt(backgroundColor);
        out.writeInt(contentColor);
        out.writeInt(contentAccent);
        // Both modes must be non-null, since name() is called on them.
        out.writeString(backgroundMode.name());
        out.writeString(colorPaletteMode.name());
        out.writeFloat(statusBarScale);
        out.writeFloat(navBarScale);
        out.writeFloat(navBarAlphaFactor);
        out.writeFloat(cornerRadius);
    }
}
