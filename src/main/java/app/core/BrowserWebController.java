/*
 * Connects one WebView to a tab listener and to a shared LiveData that holds the certificate error
 * in progress. The constructor installs a page client and a chrome client. The chrome client
 * forwards progress, icons, titles, file choosers and window requests made by a user gesture. The
 * page client forwards loads and errors, answers requests from the resolver list and tracks the
 * main-frame URL. That URL decides which certificate errors get an error page; each shown error is
 * published in sslErrorFlow, and its handler is cancelled once a different URL starts loading, so
 * at most one handler waits at a time.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.Html;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.MutableLiveData;

import eltatro.T2S.R;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * The web view's clients: page loads, titles, icons and progress go to the tab's listener;
 * browser:// pages come from the resolvers; a certificate error of the page itself shows an error
 * page that lets the user go back or proceed.
 */
public final class BrowserWebController {
    public final WebView webView;
    public final TabView.WebClientListener callbacks;
    public final List<WebResourceResolver> interceptors;
    public final MutableLiveData<SslErrorInfo> sslErrorFlow;
    /**
     * Read and cleared by onPageStarted: onUrlChanged gets true unless this was set before that
     * page start, and the flag then covers only that one start.
     */
    public boolean pendingNavigation;
    public boolean restoring;

    public BrowserWebController(WebView webView, TabView.WebClientListener webClientListener, List<WebResourceResolver> interceptors, MutableLiveData<SslErrorInfo> sslErrorFlow) {
        this.webView = webView;
        this.callbacks = webClientListener;
        this.interceptors = interceptors;
        this.sslErrorFlow = sslErrorFlow;
        // Replaces any clients set on the view earlier; both are inner classes that read this
        // controller's fields.
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
    }

    /**
     * A certificate error waiting for the user: the page it belongs to, its handler, and the token
     * that only its error page's "proceed" button passes back.
     */
    public static final class SslErrorInfo {
        public final String url;
        public final SslErrorHandler handler;
        public final SslError error;
        /**
         * A fresh random value for each error, written into the proceed button's call on that
         * error's page.
         */
        public final String token = UUID.randomUUID().toString();

        public SslErrorInfo(String url, SslErrorHandler handler, SslError error) {
            this.url = url;
            this.handler = handler;
            this.error = error;
        }
    }

    public final class ChromeClient extends WebChromeClient {
        /**
         * Last progress value reported by the view, kept after it is forwarded.
         */
        public int progress;

        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
            // The link URL is looked up only when the window request came from a user gesture;
            // otherwise no window is opened.
            if (!isUserGesture) {
                return false;
            }
            // requestFocusNodeHref fills the message's data with the focused link's href under the
            // key "url"; a null result means there is no link, and the request is dropped.
            Message msg = webView.getHandler().obtainMessage();
            webView.requestFocusNodeHref(msg);
            String url = msg.getData().getString("url");
            if (url == null) {
                return false;
            }
            callbacks.onNewWindow(url);
            // Returns false even after onNewWindow, so the WebView never gets a new window; the
            // listener receives the URL instead.
            return false;
        }

        @Override
        public void onProgressChanged(WebView webView, int n) {
            progress = n;
            callbacks.onProgress(n);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            callbacks.onPageIcon(webView, bitmap);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            callbacks.onReceivedTitle(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return callbacks.onFileChooser(valueCallback, fileChooserParams);
        }
    }

    public final class PageClient extends WebViewClient {
        /**
         * Main-frame URL from the latest start or override; onReceivedSslError compares
         * certificate errors against it and falls back to the view's URL while it is still null.
         */
        public String currentUrl;

        @Override
        public void onPageFinished(WebView webView, String url) {
            callbacks.onHistoryUpdate(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            this.currentUrl = url;
            // A pending certificate error is dropped, and its handler cancelled, once a different
            // URL starts; a restart at the error's own URL keeps it.
            SslErrorInfo sslErrorInfo = sslErrorFlow.getValue();
            if (sslErrorInfo != null && !UrlKtKt.isSameUrl(url, sslErrorInfo.url, false)) {
                sslErrorFlow.setValue(null);
                sslErrorInfo.handler.cancel();
            }
            callbacks.onUrlChanged(webView, url, !pendingNavigation);
            pendingNavigation = false;
        }

        /**
         * Asks each resolver in list order and returns the first non-null response; null lets the
         * WebView fetch the resource itself.
         */
        public final WebResourceResponse resolveResponse(Uri uri) {
            for (WebResourceResolver webResourceResolver : interceptors) {
                WebResourceResponse webResourceResponse = webResourceResolver.shouldInterceptRequest(uri);
                if (webResourceResponse != null) {
                    return webResourceResponse;
                }
            }
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return this.resolveResponse(webResourceRequest.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String string = webResourceRequest.getUrl().toString();
            if (webResourceRequest.isForMainFrame()) {
                // Recorded before the load starts, so a certificate error raised for this
                // navigation matches the page URL.
                this.currentUrl = string;
            }
            // True for any non-HTTP URL, so the WebView does not load it; HTTP URLs load normally.
            return !UrlKtKt.isHttpUrl(string);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            CharSequence description = webResourceError.getDescription();
            // Errors of every frame are reported; the main-frame flag lets the listener tell a
            // failed page from a failed resource.
            if (description == null) {
                description = "ERROR_UNKNOWN";
            }
            callbacks.onReceivedError(webResourceError.getErrorCode(), description, webResourceRequest.getUrl().toString(), webResourceRequest.isForMainFrame());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            String knownUrl = this.currentUrl;
            String pageUrl = knownUrl == null ? BrowserWebController.this.webView.getUrl() : knownUrl;
            // Only an error of the page itself gets an error page; an unknown page URL, an error
            // for any other URL such as a subresource, or a favicon request is cancelled silently,
            // so that load just fails.
            if (pageUrl == null || !Objects.equals(pageUrl, sslError.getUrl()) || sslError.getUrl().endsWith("favicon.ico")) {
                sslErrorHandler.cancel();
                return;
            }
            SslErrorInfo shownError = sslErrorFlow.getValue();
            // With an error page already shown, a second error of the same host is cancelled so
            // the existing page and its pending handler stay in place.
            if (shownError != null && Objects.equals(Uri.parse(shownError.url).getAuthority(), Uri.parse(pageUrl).getAuthority())) {
                sslErrorHandler.cancel();
                return;
            }
            android.content.Context context = webView.getContext();
            // String.valueOf turns a missing host into the text "null" instead of failing; the
            // host is escaped because it goes into HTML.
            String host = Html.escapeHtml(String.valueOf(Uri.parse(pageUrl).getHost()));
            int reason;
            // Expired and not-yet-valid certificates get their own reason text; every other
            // primary error is shown as untrusted.
            switch (sslError.getPrimaryError()) {
                case SslError.SSL_EXPIRED:
                    reason = R.string.browser_ssl_error_ssl_expired;
                    break;
                case SslError.SSL_NOTYETVALID:
                    reason = R.string.browser_ssl_error_ssl_not_yet_valid;
                    break;
                default:
                    reason = R.string.browser_ssl_error_ssl_untrusted;
                    break;
            }
            // The info is built before the page so that its token can be written into the proceed
            // button; every text inserted into the page is HTML-escaped.
            SslErrorInfo errorInfo = new SslErrorInfo(pageUrl, sslErrorHandler, sslError);
            // The page's buttons call the JavaScript interface named JSBridge.
            String page = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"initial-scale=1, minimum-scale=1, width=device-width\">"
                    + "<title>" + Html.escapeHtml(context.getString(R.string.browser_ssl_error_title)) + "</title></head><body>"
                    + "<h1>" + Html.escapeHtml(context.getString(R.string.browser_ssl_error_title)) + "</h1>"
                    + "<p>" + Html.escapeHtml(context.getString(R.string.browser_ssl_error_info, host)) + "</p>"
                    + "<button onclick=\"JSBridge.sslErrorBack();\">" + Html.escapeHtml(context.getString(R.string.browser_ssl_error_back_safety)) + "</button>"
                    + "<details><summary>" + Html.escapeHtml(context.getString(R.string.browser_ssl_error_advanced)) + "</summary>"
                    + "<p>" + Html.escapeHtml(context.getString(reason, host)) + "</p>"
                    + "<p>" + Html.escapeHtml(context.getString(R.string.browser_ssl_certificate_info)) + "</p><pre>" + Html.escapeHtml(sslError.getCertificate().toString()) + "</pre>"
                    + "<button id=\"proceed\" onclick=\"JSBridge.sslErrorProceed('" + errorInfo.token + "');\">" + Html.escapeHtml(context.getString(R.string.browser_ssl_error_proceed, host)) + "</button>"
                    + "</details></body></html>";
            // The page URL is used as both base and history URL, so the error page takes the
            // place of the failed page.
            webView.loadDataWithBaseURL(pageUrl, page, "text/html", null, pageUrl);
            // Only one handler is kept pending at a time.
            if (shownError != null) {
                // Reaching here means any shown error belongs to another host, since same-host
                // errors returned above; its handler is cancelled before the new info replaces it.
                shownError.handler.cancel();
            }
            // Published after the load call; when the error page starts at the same URL,
            // onPageStarted finds this info and leaves it in place.
            sslErrorFlow.setValue(errorInfo);
        }
    }
}
