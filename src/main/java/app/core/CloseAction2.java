/*
 * Callback that closes its OwnerClosable each time it fires.
 */
package app.core;

public final class CloseAction2 implements Callback8 {
	public final OwnerClosable owner;

	public CloseAction2(OwnerClosable owner) {
		this.owner = owner;
	}

	@Override
	public final void onCallback() {
		owner.close();
	}
}
