/*
 * Composable content lambda that remembers one StateHolder2 per call site across recompositions
 * and binds it, together with the stored content function, into the incoming context, returning
 * the bound context.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class StateHolderLambda extends Lambda implements Function3 {
    public final Function1<StateHolder2, CallbackHolder3> content;

    public StateHolderLambda(Function1<? super StateHolder2, CallbackHolder3> function1) {
        super(3);
        this.content = (Function1<StateHolder2, CallbackHolder3>) function1;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Context2 context = (Context2) object;
        Composer composer = (Composer) object2;
        ((Number) object3).intValue();
        // Each startGroup needs its endGroup in the same order; the inner group wraps only the
        // remembered-value slot.
        composer.startGroup(-1689569019);
        composer.startGroup(-492369756);
        // reuse the remembered holder, creating it on first composition
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.ComposerEmpty.Empty) {
            rememberedValue = new StateHolder2();
            composer.updateValue(rememberedValue);
        }
        composer.endGroup();


        StateHolder2 state = (StateHolder2) rememberedValue;
        // Because the holder is remembered, later recompositions bind the same state object.
        Context2 result = context.bind(new ContentBinding(state, this.content));


        composer.endGroup();
        return result;


    }
}
