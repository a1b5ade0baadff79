/*
 * Compose function that draws a list of items in a column with a tinted background. It fills
 * absent parameters with defaults and registers a restart block, so recomposition calls it again
 * with the same arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScope;
import java.util.List;

public final class ItemListKt {
    public static final long SpacingSmall = ItemInfo.SMALL_VALUE;
    public static final long SpacingLarge = ItemInfo.LARGE_VALUE;

    public static final void ItemList(List items, Context2 modifier, ChangeTextSource textSource, boolean showOrigin,
                                      ItemInfo itemInfo, Composer composer, int changed1, int changed2) {
        ComposerImpl s = composer.startRestartGroup(2053933203);
        Context2 context;
        // Bits of changed2 mark defaulted parameters: 2 modifier, 4 text source, 8 showOrigin, 16
        // itemInfo. For example, 6 defaults both modifier and source.
        if ((changed2 & 2) != 0) {
            context = Context2.Companion.INSTANCE;
        } else {
            context = modifier;
        }
        int flags;
        ChangeTextSource source;
        if ((changed2 & 4) != 0) {
            source = SourceStates.remember(s);
            // A remembered source clears the source's change bits 0x380 in the flags passed on.
            flags = changed1 & ~0x380;
        } else {
            source = textSource;
            flags = changed1;
        }
        if ((changed2 & 8) != 0) {
            showOrigin = false;
        }
        ItemInfo info;
        if ((changed2 & 16) != 0) {
            info = null;
        } else {
            info = itemInfo;
        }
        // The tint copies the current default color with 0.1 as the first override. (flags >> 3) &
        // 0x70 moves the source bits 0x380 into the column's 0x70 slot.
        ListLayouts.column(AppUtils4.background(Context2.Companion.INSTANCE, ItemInfo.copyWith(((ItemInfo) s.consume(DefaultValueHolder.defaultLocal)).value, 0.1f, 0.0f, 0.0f, 0.0f, 14)).then(context), source, null, false,
                null, null, null, false, new ItemListContent(items, showOrigin, info), s, flags >> 3 & 0x70, 252);
        RecomposeScope U = s.endRestartGroup();
        if (U != null) {
            // The restart block keeps the original changed1 and changed2, so defaults are worked
            // out again on each restart.
            U.updateBlock = new ScreenUpdateScope(items, context, source, showOrigin, info, changed1, changed2);
        }
    }
}
