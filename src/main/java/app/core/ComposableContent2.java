/*
 * Compose lambda that draws the stored string as a single Text with default styling, skipping
 * entirely when the flags test passes and the composer allows skipping.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposableContent2 extends Lambda implements Function3 {
    public final String text;
    public final int flags;

    public ComposableContent2(int i, String str) {
        super(3);
        this.text = str;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposerScope composerScope = (ComposerScope) obj;
        Composer composerVar = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        if ((intValue & 81) != 16 || !composerVar.getSkipping()) {
            LogTag logTag = Composables.traceKey;
            // Derives Text's changed argument from the stored flags. For example, flags 1024
            // shifted right by 9 gives 2, and 2 & 14 is 2.
            TextKt.Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composerVar, (this.flags >> 9) & 14, 0, 65534);
        } else {
            composerVar.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
