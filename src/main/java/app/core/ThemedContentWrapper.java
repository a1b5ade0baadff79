/*
 * Composable lambda that, unless the composer can skip it, provides a value resolved from the
 * composer under LazyConstants.ONE_LAZY and composes the wrapped content within that scope.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThemedContentWrapper extends Lambda implements Function2 {
    public final Function2<Composer, Integer, UnitValue> content;
    public final int changed;

    public ThemedContentWrapper(int i, Function2 function2) {
        super(2);
        this.content = function2;
        this.changed = i;
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Masking the changed flags with 11 (binary 1011) gives 2 when no argument changed, so the
        // body is skipped if the composer allows skipping.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            TypedValue2[] typedParamArray = new TypedValue2[]{
                    LazyConstants.ONE_LAZY.provides(Checks.resolve(composer, 6))
            };

            int i = this.changed;
            // Moves the stored changed bits into the content parameter's slot and ORs in 8; for
            // example, changed 1 gives (8 & 112) | 8 = 8, and changed 6 gives (48 & 112) | 8 = 56.
            int changedFlags = i << 3 & 112 | 8;
            ContentSlots.provideValues(typedParamArray, this.content, composer, changedFlags);

        }
        return UnitValue.INSTANCE;
    }
}
