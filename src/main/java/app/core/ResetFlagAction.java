/*
 * No-argument function that sets the flag holder to false and then runs the optional onReset
 * callback, returning VoidResult.INSTANCE. The flag is reset even when onReset is null.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class ResetFlagAction extends FunctionBase implements Function0 {
	public final ValueHolder<Boolean> flag;
	public final Function0<VoidResult> onReset;

	public ResetFlagAction(ValueHolder<Boolean> flag, Function0<VoidResult> onReset) {
		super(0);
		this.flag = flag;
		this.onReset = onReset;
	}

	@Override
	public Object invoke() {
		this.flag.setValue(Boolean.FALSE);
		Function0<VoidResult> callback = this.onReset;
		if(callback != null) {
			callback.invoke();
		}

		return VoidResult.INSTANCE;
	}
}
