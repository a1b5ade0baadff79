/*
 * Wraps a cause with the fixed message "Webview initialization failed."
 */
package app.core;

public final class WebViewInitException extends Exception {
    public WebViewInitException(final Throwable cause) {
        super("Webview initialization failed.", cause);
    }
}
