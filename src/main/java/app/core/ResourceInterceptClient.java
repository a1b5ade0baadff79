/*
 * WebView client that routes every resource request through the base class's interceptRequest,
 * passing the URL as a string together with the request headers.
 */
package app.core;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class ResourceInterceptClient extends WebViewClientBase {
    public ResourceInterceptClient(AdStateHolder adStateHolder, RequestConfig config, boolean forceHttpAuthAllowed) {
        super(adStateHolder, config, forceHttpAuthAllowed);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A missing request or URL yields null, which lets the WebView load the resource itself.
        if (request == null || request.getUrl() == null) {
            return null;
        }
        return interceptRequest(view, request.getUrl().toString(), request.getRequestHeaders());
    }
}
