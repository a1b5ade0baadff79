/*
 * Lambda that, for an effect scope, returns a new ValueSetterAction2 tied to the captured state
 * holder and compose context.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateFlowMapper extends Lambda implements Function1 {
	public final ValueHolder<ScreenState> stateFlow;
	public final ComposeContext scope;

	public StateFlowMapper(ValueHolder<ScreenState> stateFlow, ComposeContext scope) {
		super(1);
		this.stateFlow = stateFlow;
		this.scope = scope;
	}

	@Override
	public final Object invoke(Object param) {
		// The cast throws ClassCastException for any other type; the scope itself is not used.
		final EffectScope effectScope = (EffectScope) param;
		return new ValueSetterAction2(stateFlow, scope);
	}
}
