/*
 * Shows a short snackbar for each bookmark event delivered inside a consumable resource. Deleted
 * and failed events get a plain message, and added events get an edit action built from the event
 * and the fragment. The resource is consumed before the event is handled, so a value delivered
 * again shows nothing.
 */
package app.core;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import eltatro.T2S.R;

public final class BookmarkSnackbarObserver extends CallbackBase {
	public final View view;
	public final BrowserFragment fragment;

	public BookmarkSnackbarObserver(ObservableState source, ObservableState liveData, View view, BrowserFragment fragment) {
		super(liveData);
		this.view = view;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {
		Resource resource = (Resource) obj;
		// A resource that was already consumed is ignored, so the same event never shows two
		// snackbars.
		if (!resource.isConsumed()) {
			Object value = resource.getValue();
			resource.consume();
			BookmarkEvents.Event event = (BookmarkEvents.Event) value;
			View view;
			BaseFragment2 host;
			int messageId;
			Snackbar snackbar;
			if (event instanceof BookmarkEvents.Event.Deleted) {
				view = this.view;
				host = this.fragment;
				messageId = R.string.browser_bookmark_deleted;
				// -1 is Snackbar.LENGTH_SHORT, as in the other two branches.
				snackbar = Snackbar.make(view, host.getString(messageId), -1);
			} else if (event instanceof BookmarkEvents.Event.Added) {
				snackbar = Snackbar.make(this.view, this.fragment.getString(R.string.browser_bookmark_added), -1);
				// The edit action receives this event and the fragment through
				// EditBookmarkListener.
				snackbar.setAction(R.string.edit, new EditBookmarkListener(event, this.fragment));
			} else {
				// Any other event type returns before show, so it produces no snackbar.
				if (!(event instanceof BookmarkEvents.Event.Failed)) {
					return;
				}
				view = this.view;
				host = this.fragment;
				messageId = R.string.failed;
				snackbar = Snackbar.make(view, host.getString(messageId), -1);
			}
			snackbar.show();
		}
	}
}
