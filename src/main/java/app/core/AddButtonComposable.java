/*
 * Draws the add icon with the content description "Add" as a two-argument composable, and skips
 * the drawing when Compose reports that nothing changed.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddButtonComposable extends Lambda implements Function2 {
    public static final AddButtonComposable INSTANCE = new AddButtonComposable();

    public AddButtonComposable() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed flags are masked with 11 and compared with 2. For example, 2 or 6 both give
        // 2 and skip when the composer allows it, while 3 gives 3 and draws the icon.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Icon.Icon(Helpers.getAddIcon(), "Add", null, 0L, composer, 48, 12);
        }
        return UnitValue.INSTANCE;
    }
}
