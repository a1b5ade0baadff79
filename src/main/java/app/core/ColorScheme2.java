/*
 * Holds a color palette as twelve colors plus a light flag, each kept in its own observable state
 * holder. Colors arrive as raw longs and are wrapped in ItemInfo when stored. The getters unwrap
 * them by casting each holder's current value back to ItemInfo and reading its value field.
 * toString reads every holder to build a one-line description of the whole palette.
 */
package app.core;

/**
 * Material color palette; each color is held as observable state.
 */
public final class ColorScheme2 {

    /**
     * Each color holder stores an ItemInfo, not a bare long; the getters cast to ItemInfo, so a
     * holder that held any other value type would throw ClassCastException when read.
     */
    public final StateData primary;
    public final StateData primaryVariant;
    public final StateData secondary;
    public final StateData secondaryVariant;
    public final StateData background;
    public final StateData surface;
    public final StateData error;
    public final StateData onPrimary;
    public final StateData onSecondary;
    public final StateData onBackground;
    public final StateData onSurface;
    public final StateData onError;
    /**
     * Unlike the color fields, this holder stores a Boolean directly, which isLight unboxes.
     */
    public final StateData isLight;

    /**
     * Arguments map to fields purely by position: twelve longs in field order, then the light
     * flag. Swapping two color arguments still compiles but stores the wrong colors.
     */
    public ColorScheme2(long primary2, long primaryVariant2, long secondary2, long secondaryVariant2, long background2, long surface2, long error2, long onPrimary2, long onSecondary2, long onBackground2, long onSurface2, long onError2, boolean isLight2) {
        // Every holder is created with the same shared StatePolicy instance.
        this.primary = AppUtils4.createStateHolder(new ItemInfo(primary2), StatePolicy.INSTANCE);
        this.primaryVariant = AppUtils4.createStateHolder(new ItemInfo(primaryVariant2), StatePolicy.INSTANCE);
        this.secondary = AppUtils4.createStateHolder(new ItemInfo(secondary2), StatePolicy.INSTANCE);
        this.secondaryVariant = AppUtils4.createStateHolder(new ItemInfo(secondaryVariant2), StatePolicy.INSTANCE);
        this.background = AppUtils4.createStateHolder(new ItemInfo(background2), StatePolicy.INSTANCE);
        this.surface = AppUtils4.createStateHolder(new ItemInfo(surface2), StatePolicy.INSTANCE);
        this.error = AppUtils4.createStateHolder(new ItemInfo(error2), StatePolicy.INSTANCE);
        this.onPrimary = AppUtils4.createStateHolder(new ItemInfo(onPrimary2), StatePolicy.INSTANCE);
        this.onSecondary = AppUtils4.createStateHolder(new ItemInfo(onSecondary2), StatePolicy.INSTANCE);
        this.onBackground = AppUtils4.createStateHolder(new ItemInfo(onBackground2), StatePolicy.INSTANCE);
        this.onSurface = AppUtils4.createStateHolder(new ItemInfo(onSurface2), StatePolicy.INSTANCE);
        this.onError = AppUtils4.createStateHolder(new ItemInfo(onError2), StatePolicy.INSTANCE);
        // The boolean is autoboxed to Boolean here rather than wrapped in ItemInfo.
        this.isLight = AppUtils4.createStateHolder(isLight2, StatePolicy.INSTANCE);
    }

    /**
     * The primary color.
     */
    public final long getPrimary() {
        // Reads the holder's current value and returns the long kept in the ItemInfo's value
        // field.
        return ((ItemInfo) this.primary.getValue()).value;
    }

    /**
     * A variation of the primary color.
     */
    public final long getPrimaryVariant() {
        return ((ItemInfo) this.primaryVariant.getValue()).value;
    }

    /**
     * The secondary color.
     */
    public final long getSecondary() {
        return ((ItemInfo) this.secondary.getValue()).value;
    }

    /**
     * A variation of the secondary color.
     */
    public final long getSecondaryVariant() {
        return ((ItemInfo) this.secondaryVariant.getValue()).value;
    }

    /**
     * The background color.
     */
    public final long getBackground() {
        return ((ItemInfo) this.background.getValue()).value;
    }

    /**
     * The surface color.
     */
    public final long getSurface() {
        return ((ItemInfo) this.surface.getValue()).value;
    }

    /**
     * The error color.
     */
    public final long getError() {
        return ((ItemInfo) this.error.getValue()).value;
    }

    /**
     * The color drawn on `primary`.
     */
    public final long getOnPrimary() {
        return ((ItemInfo) this.onPrimary.getValue()).value;
    }

    /**
     * The color drawn on `secondary`.
     */
    public final long getOnSecondary() {
        return ((ItemInfo) this.onSecondary.getValue()).value;
    }

    /**
     * The color drawn on `background`.
     */
    public final long getOnBackground() {
        return ((ItemInfo) this.onBackground.getValue()).value;
    }

    /**
     * The color drawn on `surface`.
     */
    public final long getOnSurface() {
        return ((ItemInfo) this.onSurface.getValue()).value;
    }

    /**
     * Whether this is a light palette.
     */
    public final boolean isLight() {
        // Unboxing throws NullPointerException if the holder ever holds null instead of a Boolean.
        return ((Boolean) this.isLight.getValue()).booleanValue();
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilderFactory.create("Colors(primary=");
        // The Object cast selects StringBuilder.append(Object), which appends the formatted
        // value's toString result; colors are listed in the same order as the constructor
        // parameters.
        builder.append((Object) ItemInfo.format(getPrimary()));
        builder.append(", primaryVariant=");
        builder.append((Object) ItemInfo.format(getPrimaryVariant()));
        builder.append(", secondary=");
        builder.append((Object) ItemInfo.format(getSecondary()));
        builder.append(", secondaryVariant=");
        builder.append((Object) ItemInfo.format(getSecondaryVariant()));
        builder.append(", background=");
        builder.append((Object) ItemInfo.format(getBackground()));
        builder.append(", surface=");
        builder.append((Object) ItemInfo.format(getSurface()));
        builder.append(", error=");
        builder.append((Object) ItemInfo.format(getError()));
        builder.append(", onPrimary=");
        builder.append((Object) ItemInfo.format(getOnPrimary()));
        builder.append(", onSecondary=");
        builder.append((Object) ItemInfo.format(getOnSecondary()));
        builder.append(", onBackground=");
        builder.append((Object) ItemInfo.format(getOnBackground()));
        builder.append(", onSurface=");
        builder.append((Object) ItemInfo.format(getOnSurface()));
        builder.append(", onError=");
        // onError is unwrapped inline, in the same way the getters unwrap the other colors.
        builder.append((Object) ItemInfo.format(((ItemInfo) this.onError.getValue()).value));
        builder.append(", isLight=");
        // append(boolean) writes true or false, and the closing parenthesis follows.
        builder.append(isLight());
        builder.append(')');
        return builder.toString();
    }
}
