/*
 * Composable lambda that renders the given content with a medium-emphasis alpha supplied under
 * LazyConstants.ONE_LAZY. The owner, content and dirty flags captured at construction are passed
 * to ComposeContentBody, which is remembered under a fixed key.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposeContentHost extends Lambda implements Function2 {
    public final SizeCalculator owner;
    public final int $dirty;
    public final Function3<ComposerScope, Composer, Integer, UnitValue> content;

    public ComposeContentHost(SizeCalculator owner2, Function3<? super ComposerScope, ? super Composer, ? super Integer, UnitValue> content2, int $dirty2) {
        super(2);
        this.owner = owner2;
        this.content = (Function3<ComposerScope, Composer, Integer, UnitValue>) content2;
        this.$dirty = $dirty2;
    }

    @Override
    public final Object invoke(Object object, Object composedModifier) {
        Composer composer = (Composer) object;
        int changed = ((Number) composedModifier).intValue();
        // Only a masked value of 2 can skip: changed 2 gives 2 & 11 == 2 and skips when the
        // composer allows it, while changed 3 gives 3 and always composes.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TypedValue2[] values = {LazyConstants.ONE_LAZY.provides(KeyData2.mediumEmphasisAlpha(composer, 6))};
            ContentSlots.provideSlots(values, ComposableLambdas.rememberKeyedState(composer, 1296061040, new ComposeContentBody(this.owner, this.content, this.$dirty)), composer, 56);
        }
        return UnitValue.INSTANCE;
    }
}
