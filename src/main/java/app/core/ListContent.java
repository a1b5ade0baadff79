/*
 * Wraps a three-argument content lambda and a fixed list of ActionItems as a two-argument
 * composable body that, unless skipped, calls the content with the list and the composer.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ListContent extends Lambda implements Function2 {
    public final List<ActionItem> items;
    public final Function3<List<ActionItem>, Composer, Integer, UnitValue> content;
    public final int changed;

    public ListContent(Function3<? super List<ActionItem>, ? super Composer, ? super Integer, UnitValue> header, List<ActionItem> actions, int changed) {
        super(2);
        this.content = (Function3<List<ActionItem>, Composer, Integer, UnitValue>) (Function3) header;
        this.items = actions;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;

        // The body is skipped only when the incoming bits masked with 11 equal 2 and the composer
        // is skipping; otherwise content runs.
        if ((((Number) obj2).intValue() & 11) != 2 || !$composer.skipping()) {
            OpaqueKey invocationKey = ComposerKeys.invocation;
            // Shifts the stored changed bits down and masks them, then ORs in 8; for example
            // changed 12288 gives 12288 >> 9 = 24, 24 & 112 = 16, 16 | 8 = 24.
            content.invoke(items, $composer, (changed >> 9 & 112) | 8);
        } else {
            $composer.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
