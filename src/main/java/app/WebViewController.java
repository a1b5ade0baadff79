/*
 * Contract for attaching a web view, loading URLs, sending named events and releasing it.
 */
package app;

import android.view.View;

import java.util.Map;

public interface WebViewController {
    void attach(View view);

    void release();

    WebViewHost getHost();

    boolean isReady();

    void loadUrl(String url);

    void send(String eventName, Map params, int flags);
}
