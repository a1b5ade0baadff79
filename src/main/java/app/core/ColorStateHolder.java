/*
 * Holds one shared provider whose default value comes from DefaultColorFactory.
 */
package app.core;

public final class ColorStateHolder {

    public static final LocalProvider DEFAULT_COLOR_STATE
            = new LocalProvider<>(DefaultColorFactory.INSTANCE);

}
