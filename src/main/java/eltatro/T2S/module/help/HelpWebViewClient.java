/*
 * Ties the help WebView's loading state to its progress bar and replaces failed pages with a
 * locally built error page. Starting a page shows the bar and finishing one hides it, including
 * the error page itself. SSL failures and main-frame load failures both build markup via
 * HelpWebActivity.buildErrorHtml from the shared title and the failing URL, and load it as data.
 * HTTP error responses get only the default handling.
 */
package eltatro.T2S.module.help;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Ref;

public final class HelpWebViewClient extends WebViewClient {
    public final ProgressBar bar;

    public final WebView webView;

    public final HelpWebActivity activity;

    /**
     * This is the holder onCreate filled, so reading element at error time gives the toolbar
     * title.
     */
    public final Ref.ObjectRef<String> title;

    public HelpWebViewClient(
            ProgressBar progressBar, WebView webView, HelpWebActivity activity, Ref.ObjectRef<String> title) {
        this.bar = progressBar;
        this.webView = webView;
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        bar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedHttpError(
            WebView webView,
            WebResourceRequest webResourceRequest,
            WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedSslError(
            WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The default handling cancels the load, and the error page is then shown in its place.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        String errorHtml = HelpWebActivity.buildErrorHtml(activity, title.element, sslError.getUrl());
        // The page is loaded with no base URL and no history URL.
        this.webView.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String errorHtml = HelpWebActivity.buildErrorHtml(activity, title.element, failingUrl);
        // loadDataWithBaseURL takes the text as it is, so '#' and '%' in it are kept.
        webView.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null);
    }
}
