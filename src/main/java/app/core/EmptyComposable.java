/*
 * Three-argument composable that emits no UI in either branch; its else branch only reads
 * CompositionKeys.DEFAULT.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class EmptyComposable extends Lambda implements Function3 {
    public static final EmptyComposable INSTANCE = new EmptyComposable();

    public EmptyComposable() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposerScope composerScope = (ComposerScope) obj;
        Composer composer = (Composer) obj2;
        // With three arguments the mask is 81 and the skip value is 16. For example, 16 or 18
        // masked give 16 and skip, while 17 gives 17 and takes the else branch.
        if ((((Number) obj3).intValue() & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            GroupKey key = CompositionKeys.DEFAULT;
        }
        return UnitValue.INSTANCE;
    }
}
