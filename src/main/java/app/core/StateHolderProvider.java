/*
 * Provider whose createState keeps one remembered holder per composition slot: it creates the
 * holder from the first value and the diff policy, then writes the latest value into it on every
 * call.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class StateHolderProvider<T> extends StateProvider<T> {
    public final DiffCallback<T> source;

    public StateHolderProvider(DiffCallback<T> source, Function0<? extends T> initialValue) {
        super(initialValue);
        this.source = source;
    }

    @Override
    public final FloatHolder createState(Object value, Composer composer) {
        Object w = ComposeRuntimeCalls.rememberedValue(composer, -84026900, -492369756);
        Composer composer2 = composer;
        // EMPTY from the slot means nothing has been remembered yet, so a holder is created and
        // stored.
        if (w == Composer.ComposerEmpty.EMPTY) {
            w = AppUtils4.createStateHolder(value, this.source);
            composer2.updateValue(w);
        }
        composer2.endGroup();
        ValueHolder state = (ValueHolder) w;
        // Set on every call, so a reused holder always carries the latest value.
        state.setValue(value);

        composer2.endGroup();
        return state;
    }
}
