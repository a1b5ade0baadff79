/*
 * Compose modifier function that extends the incoming Modifier with a FocusTargetState and then
 * COROUTINE_CONTEXT. It reads the composer's stored value with f() and creates the state only when
 * that value is Composer.Companion.Empty, handing it to A. A FocusCallback wrapping the state is
 * rebuilt when the composer reports the state changed or the slot is empty, and it is then passed
 * to EffectRunner.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class RememberedStateFunction extends Lambda implements Function3 {
    public static final RememberedStateFunction INSTANCE = new RememberedStateFunction();

    public RememberedStateFunction() {
        super(3);
    }

    @Override
    public final Object invoke(Object composed, Object composer, Object intValue) {
        final Modifier modifier = (Modifier) composed;
        final Composer composer2 = (Composer) composer;
        ((Number) intValue).intValue();
        composer2.e(-326009031);
        composer2.e(-492369756);
        Object rememberedValue = composer2.f();
        if (rememberedValue == Composer.Companion.Empty) {
            Object focusModifier = new FocusTargetState(0);
            composer2.A(focusModifier);
            rememberedValue = focusModifier;
        }
        composer2.E();
        final FocusTargetState focusModifier2 = (FocusTargetState) rememberedValue;
        composer2.e(1157296644);
        final boolean changed = composer2.changed(focusModifier2);
        rememberedValue = composer2.f();
        if (changed || rememberedValue == Composer.Companion.Empty) {
            rememberedValue = new FocusCallback(focusModifier2);
            composer2.A(rememberedValue);
        }
        composer2.E();
        EffectRunner.runEffect((Function0) rememberedValue, composer2);
        Modifier modifier2 = modifier.then(focusModifier2);
        modifier2 = modifier2.then(CoroutineContexts.COROUTINE_CONTEXT);
        composer2.E();
        return modifier2;
    }
}
