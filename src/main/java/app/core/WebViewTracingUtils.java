/*
 * Static wrappers around platform WebView tracing calls: getting a WebView's looper, the WebView
 * class loader and the tracing controller, asking whether tracing is running, and stopping
 * tracing.
 */
package app.core;

import android.os.Looper;
import android.webkit.TracingConfig;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class WebViewTracingUtils {
    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    public static void startTracing(TracingController tracingController, androidx.webkit.TracingConfig tracingOptions) {
        new TracingConfig.Builder();
        throw null;
    }

    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        // Trace data is written to the stream using the given executor; the result is false when
        // tracing was not running at the time of the call.
        return tracingController.stop(outputStream, executor);
    }
}
