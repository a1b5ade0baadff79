/*
 * Acts as a two-argument composable body that emits nothing: it only skips to the group end when
 * the changed bits masked with 11 equal 2 and the composer is skipping. One shared INSTANCE serves
 * all callers.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PreviewContent extends Lambda implements Function2 {
    public static final PreviewContent INSTANCE = new PreviewContent();

    public PreviewContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();

        if ((changed & 11) != 2 || !$composer.skipping()) {
            OpaqueKey invocationKey = ComposerKeys.invocation;
        } else {
            $composer.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
