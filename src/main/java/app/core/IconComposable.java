/*
 * Draws the add icon with no content description; otherwise it matches AddButtonComposable,
 * including the 48 flags value.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IconComposable extends Lambda implements Function2 {
    public static final IconComposable INSTANCE = new IconComposable();

    public IconComposable() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the flags masked with 11 equal 2 and the composer allows skipping.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Icon.Icon(Helpers.getAddIcon(), null, null, 0L, composer, 48, 12);
        }
        return UnitValue.INSTANCE;
    }
}
