/*
 * A Compose restart lambda that calls ComposerHost.render again with the captured arguments and
 * the composer it is given.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecomposeLambda extends Lambda implements Function2 {

	public RecomposeLambda(ComposerHost host, StateValue<Integer> state, int value, Function0<UnitValue> action, int changed) {
		super(2);
		this.host = host;
		this.state = state;
		this.value = value;
		this.action = action;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		Composer comp = (Composer)p1;
		((Number)p2).intValue();
		// The lowest bit is set on top of the captured changed flags for this re-render.
		ComposerHost.render(host, state, value, action, comp, changed | 0x1);
		return UnitValue.INSTANCE;
	}
	public final ComposerHost host;
	public final StateValue<Integer> state;
	public final int value;
	public final Function0<UnitValue> action;
	public final int changed;
}
