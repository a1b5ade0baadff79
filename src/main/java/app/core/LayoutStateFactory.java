/*
 * Provides a default layout descriptor and a Compose helper that remembers a LazyState for a Flow.
 * rememberLazyState reuses the remembered state across recompositions. It builds a new one only
 * when the flow changes or nothing has been remembered yet. It then runs two layout effects keyed
 * on that state.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlinx.coroutines.flow.Flow;

public final class LayoutStateFactory {

    public static final LayoutDescriptor defaultLayout;

    static {
        // The same Options instance serves as both option arguments.
        LayoutSpec.Options options = new LayoutSpec.Options(false);
        defaultLayout = new LayoutDescriptor(LayoutSpec.Alignment.DEFAULT, options, options);
    }

    public static final LazyState rememberLazyState(Flow flow, Composer composer) {
        // The start and end calls must stay paired: the inner group closes after the remember
        // block, and this outer one closes just before returning.
        composer.start(388053246);
        EmptyContext context = EmptyContext.INSTANCE;
        composer.start(-3686930);
        boolean changed = composer.changed(flow);
        Object value = composer.rememberedValue();
        if (changed || value == Composer.ComposerCompanion.ComposerEmpty) {
            value = new LazyState<>(flow);
            composer.updateValue(value);
        }
        composer.end();
        LazyState state = (LazyState) value;
        EffectRunner.runEffect(state, new LayoutEffect(context, state, null), composer);
        EffectRunner.runEffect(state, new LayoutEffect2(context, state, null), composer);
        composer.end();
        return state;
    }
}
