/*
 * Adapts BookmarkPage.renderItem to a two-argument composable function. Each call renders the
 * captured entry with the given Composer. It passes the changed flags captured at construction
 * with the lowest bit set, not the changed value supplied to invoke.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentRenderer extends Lambda implements Function2 {

    public ContentRenderer(BookmarkPage bookmarkPage, BookmarkEntry entry, int i) {
        super(2);

        this.state = bookmarkPage;
        this.listener = entry;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer uiComposer = (Composer) composer;
        ((java.lang.Number) changed).intValue();

        this.state.renderItem(this.listener, uiComposer, this.changedFlags | 1);
        return UnitValue.INSTANCE;
    }

    public final BookmarkPage state;
    public final BookmarkEntry listener;
    public final int changedFlags;
}
