package app.core;

/**
 * Sets the flag to false, then runs onReset if there is one.
 */
public final class ResetFlagAction extends FunctionBase implements NoArgFunction {
	public final ValueHolder<Boolean> flag;
	public final NoArgFunction<VoidResult> onReset;

	public ResetFlagAction(ValueHolder<Boolean> flag, NoArgFunction<VoidResult> onReset) {
		super(0);
		this.flag = flag;
		this.onReset = onReset;
	}

	@Override
	public Object invoke() {
		this.flag.setValue(Boolean.FALSE);
		NoArgFunction<VoidResult> callback = this.onReset;
		if(callback != null) {
			callback.invoke();
		}

		return VoidResult.INSTANCE;
	}
}
