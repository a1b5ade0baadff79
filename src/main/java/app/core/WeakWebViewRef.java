/*
 * Weak reference to a WebView that does not keep it from garbage collection.
 */
package app.core;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WeakWebViewRef extends WeakReference {
	public WeakWebViewRef(WebView webView) {
		super(webView);
	}
}
