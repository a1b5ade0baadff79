/*
 * Compose content lambda that draws the buttons of a TextProcessEditScreen, and skips that work
 * when Compose reports nothing changed.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableContent extends Lambda implements Function2 {
    public final TextProcessEditScreen owner;

    public ComposableContent(TextProcessEditScreen screen) {
        super(2);
        owner = screen;
    }

    @Override
    public final Object invoke(Object v, Object v2) {
        Composer c = (Composer) v;
        // Change flags masked by 11 equal 2 when nothing changed; for example, flags of 2 give 2 &
        // 11 = 2, so a skipping composer jumps to the group end.
        if ((((Number) v2).intValue() & 11) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        LogTag lt = Composables.defaultLocal;
        TextProcessEditScreen.Buttons(owner, c, 8);
        return UnitValue.INSTANCE;
    }
}
