/*
 * Compose content lambda that renders an AlignmentState with the captured enabled flag, and skips
 * when the composer reports nothing changed.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AlignmentContentLambda extends Lambda implements Function2 {

    public final AlignmentState state;
    public final boolean enabled;
    public final int changedFlags;

    public AlignmentContentLambda(AlignmentState state, boolean enabled, int changedFlags) {
        super(2);
        this.state = state;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        final int changed = ((Number) p1).intValue();
        // The group is skipped only when changed masked by 0x0b equals 2 and the composer allows
        // skipping; otherwise it renders.
        if ((changed & 0x0b) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
        else {
            OpaqueKey invocationKey = ComposerKeys.invocation;
            final int flags = changedFlags;
            // Passes bits 1 to 3 of the captured changedFlags with 0x40 set; for changedFlags 0x07
            // this passes 0x46.
            AlignmentState.render(state, enabled, composer, 0x40 | (flags & 0x0e));
        }
        return UnitValue.INSTANCE;
    }
}
