/*
 * Fronts a billing session, mirroring the session's integer state into its own cell through a
 * FlowValueObserver registered at construction. Listeners added here are recorded locally as well
 * as on the session, so that destroy can detach exactly those. destroy may run only once. It
 * removes the recorded listeners from the session, stops the observer, sets the state to -3 and
 * releases the source. Every other call is handed straight to the session.
 */
package app.core;

public final class ManagedStateFlow implements BillingController {
	
	public final Source source;
	public final BillingSession client;
	public final ValueCell<Integer> state;
	public final FlowValueObserver observer;
	public final LinkedQueue<BillingController.PurchaseListener> listeners;
	public boolean destroyed;
	
	
	public ManagedStateFlow(Source defaultSource) {
		this.source = defaultSource;
		this.client = (BillingSession)defaultSource.getClient();
		// The cell is seeded with the session's current value, so it is correct before the
		// observer sees its first change.
		this.state = new ValueCell<>(client.getState().getValue());
		ValueCell stateFlow = client.getState();
		this.observer = new FlowValueObserver(stateFlow, stateFlow, this);
		stateFlow.addObserver(observer);
		this.listeners = new LinkedQueue<>();
	}

	@Override
	public final void consumePurchases() {
		client.consumePurchases();
	}

	@Override
	public final void addListener(ResourceListener l) {
		listeners.add(l);
		client.addListener(l);
	}

	@Override
	public final Object startConnection(boolean z, Continuation<? super BillingController.ConnectionOutcome> continuation) {
		return client.startConnection(z, continuation);
	}

	@Override
	public final void destroy() {
		if(!destroyed) {
			LinkedQueue<BillingController.PurchaseListener> queue = listeners;
			queue.getClass();
			LinkedQueue.Node node = queue.head;
			// Walk the queue, skipping slots whose value was cleared
			while (true) {
				// This inner loop skips cleared slots. The do-while below then advances past the
				// slot just read and any cleared ones after it, so each live listener is visited
				// once.
				while (node != null && node.value == null) {
					node = node.next;
				}
				if (node == null) {
					break;
				}
				Object value = node.value;
				do {
					node = node.next;
				} while (node != null && node.value == null);
				BillingController.PurchaseListener l2 = (BillingController.PurchaseListener)value;
				BillingSession client2 = client;
				if(!client2.isDestroyed) {
					client2.listeners.remove(l2);
				} else {
					// Removing a listener from a destroyed session is refused with an exception. A
					// queue with no live listeners never reaches this check.
					throw new IllegalStateException();
				}
			}
			observer.dispose();
			destroyed = true;
			state.setValue(-3);
			source.release();
		} else {
			// A second call to destroy throws instead of releasing the source again.
			throw new IllegalStateException();
		}
	}

	@Override
	public final ValueCell getState() {
		return state;
	}

	@Override
	public final Object queryProducts(Continuation<? super TransactionList> continuation) {
		return client.queryProducts(continuation);
	}

	@Override
	public final LaunchResult launchBillingFlow(Scope scope, Subscription.Options purchaseInfo) {
		return client.launchBillingFlow(scope, purchaseInfo);
	}

	@Override
	public final Object verifyPurchase(boolean force, Continuation<? super BillingController.ConnectionOutcome> continuation) {
		return client.verifyPurchase(true, continuation);
	}
}
