/*
 * Holds the arguments of one drawListItems call so the list can be drawn again later: invoking it
 * with a composer reruns drawListItems with the same list, modifier, content and flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ChipRowContent extends Lambda implements Function2 {
    public final List<SpacingItem> list;
    public final Context2 modifier;
    public final Function2<Composer, Integer, UnitValue> content;
    public final int changed;
    public final int forcedChanged;

    public ChipRowContent(List<SpacingItem> list, Context2 modifier,
                             Function2<? super Composer, ? super Integer, UnitValue> content,
                             int changed, int forcedChanged) {
        super(2);
        this.list = list;
        this.modifier = modifier;
        this.content = (Function2) content;
        this.changed = changed;
        this.forcedChanged = forcedChanged;
    }

    public Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The second argument is only unboxed and then dropped; the stored changed value is passed
        // instead with its lowest bit set, and forcedChanged passes through as is.
        ComposeLayoutKt.drawListItems(this.list, this.modifier, this.content, $composer, this.changed | 1, this.forcedChanged);
        return UnitValue.INSTANCE;

    }
}
