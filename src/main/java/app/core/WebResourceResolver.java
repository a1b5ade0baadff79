/*
 * Maps a WebView request URI to a WebResourceResponse to serve for it.
 */
package app.core;

import android.net.Uri;
import android.webkit.WebResourceResponse;

public interface WebResourceResolver {
    WebResourceResponse shouldInterceptRequest(Uri uri);
}
