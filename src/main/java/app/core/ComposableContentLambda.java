/*
 * Composable lambda of three arguments that either skips its group or passes the current observed
 * value to a four-argument content callback. The callback, holder, observed value and flag bits
 * are fixed at construction. Each invoke gets scope, composer and a flags integer, and calls
 * nothing while the observed value is null.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ComposableContentLambda extends Lambda implements Invokable3 {
    public final Invokable4<StateValue<Float>, Object, ComposerHandle, Integer, UnitValue> content;
    public final StateHolder holder;
    public final ObservableValue<Object> valueState;
    public final int flagBits;

    public ComposableContentLambda(Invokable4<? super StateValue<Float>, Object, ? super ComposerHandle, ? super Integer, UnitValue> content, StateHolder holder, ObservableValue<Object> valueState, int flagBits) {
        super(3);
        this.content = (Invokable4<StateValue<Float>, Object, ComposerHandle, Integer, UnitValue>) (Invokable4) content;
        this.holder = holder;
        this.valueState = valueState;
        this.flagBits = flagBits;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object flagsObj) {
        ComposerScope scope = (ComposerScope) scopeObj;
        ComposerHandle composer = (ComposerHandle) composerObj;
        // Skips only when the masked flags equal 16 and the composer also reports that it may
        // skip.
        if ((((Number) flagsObj).intValue() & 81) == 16 && composer.isSkipping()) {
            composer.skipGroup();
        } else {
            Object value = this.valueState.getValue();
            if (value != null) {
                // Only the bits of flagBits under mask 896 are forwarded, together with the
                // holder's state.
                this.content.invoke(this.holder.state, value, composer, this.flagBits & 896);
            }
        }
        return UnitValue.INSTANCE;
    }
}
