/*
 * Compose content lambda that renders a ColorPicker for the captured ItemInfo and callback, and
 * skips the group when the composer reports no changes.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BoxContentLambda extends Lambda implements Function2 {

    public final ItemInfo content;
    public final Function1<ItemInfo, UnitValue> body;
    public final int flags;

    public BoxContentLambda(ItemInfo content, Function1<? super ItemInfo, UnitValue> body, int flags) {
        super(2);
        this.content = content;
        this.body = (Function1<ItemInfo, UnitValue>) body;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        final int changed = ((Number) p1).intValue();
        // Skips only when the changed bits masked by 0x0b equal 2 and the composer allows
        // skipping.
        if ((changed & 0x0b) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
        else {
            OpaqueKey invocationKey = ComposerKeys.invocation;
            final int flags = this.flags;
            // Passes bits 1 to 6 of the captured flags; for example, flags 0xff pass 0x7e.
            ColorPaletteKt.ColorPicker(content, body, composer, (flags & 0x0e) | (flags & 0x70));
        }
        return UnitValue.INSTANCE;
    }
}
