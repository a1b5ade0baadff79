/*
 * Intercepts web requests by checking them against the asset loader's path rules in order. The
 * first non-null response from a matching rule's handler is returned; null means the request is
 * not intercepted.
 */
package app.core;

import android.net.Uri;
import android.webkit.WebResourceResponse;

public final class LocalContentInterceptor implements WebResourceResolver {
    public final AssetLoader handlers;

    public LocalContentInterceptor(AssetLoader assetLoader) {
        this.handlers = assetLoader;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(Uri uri) {
        for (PathRule rule : this.handlers.paths) {
            PathHandler handler = null;
            // Plain http only when the rule allows it; otherwise https, same authority and path prefix.
            if ((!uri.getScheme().equals("http") || rule.httpEnabled)
                    && (uri.getScheme().equals("http") || uri.getScheme().equals("https"))
                    && uri.getAuthority().equals(rule.authority) && uri.getPath().startsWith(rule.path)) {
                handler = rule.handler;
            }
            // A matching rule whose handler returns null does not end the search; later rules are
            // still tried.
            if (handler != null) {
                // The rule path is stripped from the front of the request path. For example, with
                // rule path /assets/, a request for /assets/img/a.png asks the handler for
                // img/a.png.
                WebResourceResponse openResponse = handler.openResponse(uri.getPath().replaceFirst(rule.path, ""));
                if (openResponse != null) {
                    return openResponse;
                }
            }
        }
        return null;
    }
}
