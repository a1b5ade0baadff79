/*
 * Runnable that performs one of three actions chosen by kind. Kind 0 sets the host window
 * background to a Drawable, kind 1 loads a URL string into a WebView, and any other value reports
 * a load error message to an ad source's event dispatcher. target and payload are cast according
 * to kind, so a mismatched pair throws ClassCastException when run.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.webkit.WebView;

public final class ViewTask implements Runnable {
	public final int kind;
	public final Object target;
    public final Object payload;

    public ViewTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
	
	/**
	 * Fixes kind at 1, so run loads url into view.
	 */
	public ViewTask(WebView view, String url) {
        this.kind = 1;
        this.target = view;
        this.payload = url;
    }


    @Override
    public final void run() {
		if(this.kind == 0) {
                BackgroundTarget holder = (BackgroundTarget) this.target;
                Drawable drawable = (Drawable) this.payload;
                holder.owner.host.getWindow().setBackgroundDrawable(drawable);
				return;
		} else  if (this.kind == 1) {
            ((WebView)target).loadUrl((String) payload);
            return;
        }
        AdSourceHolder sourceHolder = (AdSourceHolder) this.target;
            String message = (String) this.payload;
            AdSourceListener listener = sourceHolder.listener;
            int version = BuildFlags.version;
            EventDispatcher dispatcher = ((AdSourceListenerImpl) listener).controller.dispatcher;
            EventRecord record = dispatcher.currentRecord();
            // The error goes out as event code 1012, with a LoadErrorEvent bound to the
            // dispatcher's current record and carrying the message.
            dispatcher.dispatch(record, 1012, new LoadErrorEvent(record, message));
    }
}
