/*
 * Holds the resumed result and the label between suspensions. invokeSuspend stores the result,
 * sets the sign bit of label and re-enters reconnectWithDelay with this same object.
 */
package app.core;

/**
 * Continuation state of {@code BillingClientImpl.reconnectWithDelay}.
 */
public final class ContinuationState2 extends ContinuationImpl2 {
	public final BillingClientImpl this$0;
	public Object result;
	public int label;

	public ContinuationState2(BillingClientImpl $receiver, Continuation<? super ContinuationState2> $completion) {
		super((Continuation) $completion);
		this.this$0 = $receiver;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return BillingClientImpl.reconnectWithDelay(this.this$0, this);
	}
}
