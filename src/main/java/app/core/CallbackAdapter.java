/*
 * Forwards each onComplete callback to its owner's handleCallback.
 */
package app.core;

public final class CallbackAdapter implements Callback8 {

	public final Owner owner;

	public CallbackAdapter(Owner owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete() {
		owner.handleCallback();
	}
}
