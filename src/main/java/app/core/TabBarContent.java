/*
 * Content for the tab bar's weighted list: it draws the optional leading part, then the label and
 * the icon, passing each the change bits TabBar recorded for it.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TabBarContent extends Lambda implements Function2 {
    public final Function2<Composer, Integer, UnitValue> leading;
    public final int dirty;
    public final Function2<Composer, Integer, UnitValue> label;
    public final Function2<Composer, Integer, UnitValue> icon;

    public TabBarContent(int dirty, Function2 leading, Function2 label, Function2 icon) {
        super(2);
        this.leading = leading;
        this.dirty = dirty;
        this.label = label;
        this.icon = icon;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        // Skips when the flags read exactly 2 under mask 11 (bits 0, 1 and 3) and the composer
        // allows skipping.
        if ((((Number) changedArg).intValue() & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            GroupKey traceKey = ComposeDefaults.TRACE_KEY;
            $composer.startReplaceableGroup(-755940677);

            // Leading is optional and sits in its own replaceable group; label and icon are
            // invoked with no null check, so both must be non-null.
            Function2<Composer, Integer, UnitValue> leading = this.leading;
            if (leading != null) {
                // Each shift lands a slot in the lowest slot position, masked with 0xe: leading's
                // bits 13-15 via >> 12, label's 7-9 via >> 6, icon's 10-12 via >> 9.
                leading.invoke($composer, dirty >> 12 & 0xe);
            }

            $composer.endReplaceableGroup();
            this.label.invoke($composer, dirty >> 6 & 0xe);
            this.icon.invoke($composer, dirty >> 9 & 0xe);
        }

        return UnitValue.INSTANCE;
    }
}
