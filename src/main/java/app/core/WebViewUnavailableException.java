/*
 * Checked exception for a missing overlay webview, built from either a message or a cause.
 */
package app.core;

public final class WebViewUnavailableException extends Exception {
    public WebViewUnavailableException(String str) {
        super(str);
    }

    public WebViewUnavailableException(Exception exc) {
        super("Could not obtain webview for the overlay.", exc);
    }
}
