/*
 * Acts as a three-argument composable body that renders ScreenLayout for the given scaffold scope,
 * with defaults for every other argument.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ScreenContent extends Lambda implements Function3 {
    public static final ScreenContent INSTANCE = new ScreenContent();

    public ScreenContent() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ScreenScope $this$ScreenScaffold = (ScreenScope) obj;
        Composer $composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // When the scope bits (mask 14) are zero, the scope is compared and 4 is added if it
        // changed or 2 if not; for example changed 0 with an unchanged scope becomes 2.
        if ((changed & 14) == 0) {
            changed |= $composer.changed($this$ScreenScaffold) ? 4 : 2;
        }
        // The body is skipped only when the bits masked with 91 equal 18 and the composer is
        // skipping; only the scope bits, changed & 14, are passed on to Render.
        if ((changed & 91) != 18 || !$composer.skipping()) {
            OpaqueKey invocationKey = ComposerKeys.invocation;
            ScreenLayout.Render($this$ScreenScaffold, null, false, null, 0L, 0L, 0L, 0.0f, $composer, changed & 14, 254);
        } else {
            $composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
