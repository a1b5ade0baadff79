/*
 * When invoked with a composer, renders the bookmark page's initial icon again with the captured
 * label and flags.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ModelCallback extends Lambda implements Function2 {
    public final BookmarkPage page;
    public final String label;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The lowest flag bit is forced on, so flags 4 become 5. The changed argument is unboxed
        // but not used.
        this.page.renderInitialIcon(this.label, (Composer) composer, this.flags | 1);
        return UnitValue.INSTANCE;
    }

    public ModelCallback(BookmarkPage page, String label, int flags) {
        super(2);
        this.page = page;
        this.label = label;
        this.flags = flags;
    }
}
