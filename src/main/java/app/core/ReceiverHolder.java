/*
 * Two untyped slots are reused by several callbacks, each of which casts them to the types it
 * needs. The constructor used must therefore suit the method called, or a ClassCastException
 * follows.
 */
package app.core;

import android.content.Context;

public final class ReceiverHolder implements StringPredicate, AttributeApplier {
	public Object target;
	public Object data;

	public ReceiverHolder() {
	}

	public ReceiverHolder(Object target, String data) {
		this.target = target;
		this.data = data;
	}
	
	public ReceiverHolder(RunnableOwner owner) {
		this.target = owner;
	}

	@Override
	public AttributeNode apply(AttributeValue father) {
		((AttributeNode)target).put((String)data, father);
		return (AttributeNode)target;
	}

	public void clearRunnable() {
		// Removes any pending posts of the runnable and then clears data, so a second call does
		// nothing.
		Runnable data = (Runnable)this.data;
		if(data != null) {
			MainHandler.removeCallbacks(data);
		}
		
		this.data = null;
	}

	@Override
	public boolean test(String it) {
		// Always returns true after launching with the Context in target, the string in data and
		// the tested string.
		Context context = (Context)this.target;
		String value = (String)this.data;
		LaunchHandler handler = IntentLauncher.DEFAULT_HANDLER;
		IntentLauncher launcher = AppContainer.instance.intentLauncher;
		IntentLauncher.launch(context, value, it);
		return true;
	}
}
