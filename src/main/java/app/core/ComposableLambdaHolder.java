/*
 * Composable body with no visible output. When the changed flags show nothing changed and the
 * composer can skip, it skips the group; otherwise it only reads Composables.logTag.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposableLambdaHolder extends Lambda implements Function3 {
    public static final ComposableLambdaHolder INSTANCE = new ComposableLambdaHolder();

    public ComposableLambdaHolder() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposerScope composerScope = (ComposerScope) obj;
        Composer composer = (Composer) obj2;
        // Worked case: flags 16 masked with 81 give 16, so the group may be skipped; flags 17 give
        // 17, so the body runs.
        if ((((Number) obj3).intValue() & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LogTag logTag = Composables.logTag;
        }
        return UnitValue.INSTANCE;
    }
}
