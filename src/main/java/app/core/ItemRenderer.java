/*
 * Per-index content lambda that takes the BookmarkEntry at the given position in items and asks
 * the BookmarkPage to render it. Before rendering it merges the composer's change checks for the
 * scope and the index into the caller's flag word, and it skips the group when both are unchanged
 * and the composer allows skipping.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ItemRenderer extends Lambda implements Function4 {
    public final List items;
    public final BookmarkPage renderer;

    public ItemRenderer(List items, BookmarkPage renderer) {
        super(4);
        this.items = items;
        this.renderer = renderer;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        SpacingProvider scope = (SpacingProvider)scopeArg;
        int index = ((Number)indexArg).intValue();
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        int dirty = changed;
        // Bits 14 hold the scope's state; only when the caller left them empty is the composer
        // asked: a changed scope adds 4, an unchanged one adds 2.
        if ((changed & 14) == 0) {
            boolean scopeChanged;
            if (composer.changed(scope)) {
                scopeChanged = true;
            } else {
                scopeChanged = false;
            }

            dirty = changed | (2 + 2 * (scopeChanged ? 1 : 0));
        }

        if ((changed & 112) == 0) {
            boolean indexChanged;
            if (composer.changed(index)) {
                indexChanged = true;
            } else {
                indexChanged = false;
            }

            // The index uses bits 112 the same way: changed adds 32, unchanged adds 16.
            dirty |= 16 + 16 * (indexChanged ? 1 : 0);
        }

        // With both parameters unchanged, dirty & 731 equals 146, made of 2 for scope, 16 for
        // index and 128 from the caller's bits; only then may the group be skipped.
        if ((dirty & 731) != 146 || !composer.getSkipping()) {
            // An index outside items throws IndexOutOfBoundsException from the list.
            BookmarkEntry entry = (BookmarkEntry)this.items.get(index);
            this.renderer.renderItem(entry, composer, 72);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
