package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import eltatro.T2S.R;
import eltatro.T2S.browser.webview.BrowserViewImpl;

import java.util.Collections;
import java.util.List;

public final class BrowserWebController {
    public final WebView webView;
    public final LifecycleOwnerProvider scope;
    public final Browser.WebClientListener callbacks;
    public final List<WebResourceResolver> interceptors;
    public final ObservableValue<Boolean> fullscreenFlow;
    public final MutableLiveValue<SslErrorInfo> sslErrorFlow;
    public boolean pendingNavigation;

    public BrowserWebController(SpeakWebView speakWebView, LifecycleOwnerProvider lifecycleOwnerProvider, BrowserViewImpl.WebClientListenerImpl webClientListener, List<WebResourceResolver> interceptors, ObservableValue<Boolean> fullscreenFlow, MutableLiveValue<SslErrorInfo> sslErrorFlow) {
        this.webView = speakWebView;
        this.scope = lifecycleOwnerProvider;
        this.callbacks = webClientListener;
        this.interceptors = interceptors;
        this.fullscreenFlow = fullscreenFlow;
        this.sslErrorFlow = sslErrorFlow;
        speakWebView.setWebViewClient(new PageClient());
        speakWebView.setWebChromeClient(new ChromeClient());
    }

    public final class ChromeClient extends WebChromeClient {
        public int progress;
        public CustomViewHolder customView;

        @Override
        public void onCloseWindow(WebView webView) {
            super.onCloseWindow(webView);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
            // The link URL is looked up only when the window request came from a user gesture;
            // otherwise the request carries a null URL.
            String url = null;
            if (z2) {
                Message msg = webView.getHandler().obtainMessage();
                webView.requestFocusNodeHref(msg);
                url = msg.getData().getString("url");
            }
            return callbacks.onMessage(new Browser.WebClientListener.PendingRequest(url, message));
        }

        @Override
        public void onHideCustomView() {
            // Dismissal runs only once per holder; the hidden flag guards against a second invoke.
            CustomViewHolder customViewHolder = customView;
            if (customViewHolder != null && !customViewHolder.hidden) {
                customViewHolder.hidden = true;
                DismissCallback<UnitValue> dismissCallback = customViewHolder.dismissCallback;
                if (dismissCallback != null) {
                    dismissCallback.invoke();
                }
            }
            this.customView = null;
            fullscreenFlow.setValue(false);
        }

        @Override
        public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
            return super.onJsAlert(webView, str, str2, jsResult);
        }

        @Override
        public void onProgressChanged(WebView webView, int n) {
            // The page is reported ready once, when progress first crosses 70; further updates
            // above 70 do not repeat it until progress drops below 70 again.
            if (progress < 70 && n >= 70) {
                callbacks.onPageReady(webView);
            }
            progress = n;
            callbacks.onProgress(n);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            callbacks.onPageIcon(webView, bitmap);
        }

        @Override
        public void onReceivedTitle(WebView webView, String str) {
            callbacks.onPageReady(webView);
            callbacks.onLoadResource(webView, str);
        }

        @Override
        public void onRequestFocus(WebView webView) {
            super.onRequestFocus(webView);
        }

        /**
         * A custom view still showing is dismissed and its callback told it is hidden before the
         * new one is offered, so at most one fullscreen view exists.
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
            CustomViewHolder customViewHolder;
            CustomViewHolder customViewHolder2 = customView;
            if (customViewHolder2 != null && !customViewHolder2.hidden) {
                customViewHolder2.hidden = true;
                DismissCallback<UnitValue> dismissCallback = customViewHolder2.dismissCallback;
                if (dismissCallback != null) {
                    dismissCallback.invoke();
                }
                customViewHolder2.dismissCallback = null;
                customViewHolder2.callback.onCustomViewHidden();
            }
            this.customView = null;
            customViewHolder2 = new CustomViewHolder(view, customViewCallback);
            // When the listener declines the view, the platform callback is told at once that it
            // is hidden and fullscreen is switched off.
            if (callbacks.shouldOverrideUrl(customViewHolder2)) {
                customViewHolder = customViewHolder2;
                this.customView = customViewHolder;
                fullscreenFlow.setValue(true);
            } else {
                if (!customViewHolder2.hidden) {
                    customViewHolder2.hidden = true;
                    DismissCallback<UnitValue> dismissCallback = customViewHolder2.dismissCallback;
                    if (dismissCallback != null) {
                        dismissCallback.invoke();
                    }
                    customViewHolder2.dismissCallback = null;
                    customViewCallback.onCustomViewHidden();
                }
                fullscreenFlow.setValue(false);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return callbacks.onFileChooser(valueCallback, fileChooserParams);
        }
    }

    public final class PageClient extends WebViewClient {
        public static final int MAX_PRIORITY = 0;
        public ResetFlagOnResume loadingState = new ResetFlagOnResume(scope);
        public String currentUrl;

        @Override
        public void onPageFinished(WebView webView, String str) {
            callbacks.onPageReady(webView);
            callbacks.onHistoryUpdate(webView, str);
            ResetFlagOnResume resetFlagOnResume = loadingState;
            if (resetFlagOnResume.resetPending) {
                resetFlagOnResume.resetPending = false;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            SslErrorInfo sslErrorInfo;
            this.currentUrl = str;
            ResetFlagOnResume resetFlagOnResume = loadingState;
            // The flag is set when a page starts loading while the owner is not resumed; a finish
            // or error clears it again.
            if (!LifecycleOwners.isResumed(resetFlagOnResume.owner) && !resetFlagOnResume.resetPending) {
                resetFlagOnResume.resetPending = true;
            }
            // A pending certificate error is dropped and its handler cancelled once navigation
            // moves to another URL, so the error page does not outlive the page it was shown for.
            if ((sslErrorInfo = sslErrorFlow.getValue()) != null && !UrlKt.isSameUrl(str, sslErrorInfo.url, false)) {
                sslErrorFlow.setValue(null);
                sslErrorInfo.handler.cancel();
            }
            // The last argument is true unless pendingNavigation was set before this start; the
            // flag is cleared here so it applies to one page start only.
            callbacks.onUrlChanged(webView, str, !pendingNavigation);
            pendingNavigation = false;
        }

        /**
         * Resolvers are asked in list order and the first non-null response wins; null lets the
         * WebView load the request over the network.
         */
        public final WebResourceResponse resolveResponse(Uri uri) {
            for (WebResourceResolver webResourceResolver : interceptors) {
                WebResourceResponse webResourceResponse = webResourceResolver.shouldInterceptRequest(uri);
                if (webResourceResponse == null) continue;
                return webResourceResponse;
            }
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // This runs on a WebView background thread, so the notification is posted to the main
            // thread while the response is resolved here directly.
            MainHandler.post(new WebRequestTask(BrowserWebController.this, webResourceRequest));
            return this.resolveResponse(webResourceRequest.getUrl());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String string) {
            Uri uri = Uri.parse(string);
            MainHandler.post(new InterceptTask(1, BrowserWebController.this, uri));
            return this.resolveResponse(uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            String string = webResourceRequest.getUrl().toString();
            if (webResourceRequest.isForMainFrame()) {
                this.currentUrl = string;
            }
            // Only http and https URLs load in the WebView; any other scheme is blocked from
            // loading here.
            return !UrlKt.isHttpUrl(string);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String string) {
            this.currentUrl = string;
            return !UrlKt.isHttpUrl(string);
        }

        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
            return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }

        @Override
        public void onReceivedError(WebView webView, int n, String str, String string) {
            // A null description is replaced so listeners always receive text.
            if (str == null) {
                str = "ERROR_UNKNOWN";
            }
            callbacks.onReceivedError(n, str, string, true);
            ResetFlagOnResume resetFlagOnResume = loadingState;
            if (resetFlagOnResume.resetPending) {
                resetFlagOnResume.resetPending = false;
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            boolean bl = webResourceRequest.isForMainFrame();
            int n = webResourceError.getErrorCode();
            String string = webResourceRequest.getUrl().toString();
            CharSequence charSequence = webResourceError.getDescription();
            if (charSequence == null) {
                charSequence = "ERROR_UNKNOWN";
            }
            callbacks.onReceivedError(n, charSequence, string, bl);
            ResetFlagOnResume resetFlagOnResume = loadingState;
            if (resetFlagOnResume.resetPending) {
                resetFlagOnResume.resetPending = false;
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        }

        @Override
        public void onSafeBrowsingHit(WebView webView, WebResourceRequest webResourceRequest, int n, SafeBrowsingResponse safeBrowsingResponse) {
            super.onSafeBrowsingHit(webView, webResourceRequest, n, safeBrowsingResponse);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            String knownUrl = this.currentUrl;
            String pageUrl = knownUrl == null ? BrowserWebController.this.webView.getUrl() : knownUrl;
            // A certificate error is shown as a page only when it belongs to the page URL itself;
            // errors from subresources, from other URLs or from a favicon are cancelled, so those
            // loads fail without a prompt.
            if (pageUrl != null && Equality.areEqual(pageUrl, sslError.getUrl()) && !TextSuffix.endsWith(sslError.getUrl(), "favicon.ico")) {
                SslErrorInfo shownError = sslErrorFlow.getValue();
                String shownUrl = shownError != null ? shownError.url : null;
                boolean showErrorPage;
                // With an error page already shown, a second error is shown again only when its
                // host differs from the shown one; same-host errors are cancelled so the existing
                // page and its pending handler stay in place.
                if (shownUrl != null) {
                    // Compares only the host parts of both URLs (scheme skipped, path cut off)
                    int pageHostStart;
                    if (TextSearch.startsWith(pageUrl, "http://", true)) {
                        pageHostStart = 7;
                    } else if (TextSearch.startsWith(pageUrl, "https://", true)) {
                        pageHostStart = 8;
                    } else {
                        pageHostStart = 0;
                    }
                    int pageHostEnd = TextSearch.indexOf(pageUrl, '/', pageHostStart, false, 4);
                    if (pageHostEnd == -1) {
                        pageHostEnd = pageUrl.length();
                    }
                    int shownHostStart;
                    if (TextSearch.startsWith(shownUrl, "http://", true)) {
                        shownHostStart = 7;
                    } else if (TextSearch.startsWith(shownUrl, "https://", true)) {
                        shownHostStart = 8;
                    } else {
                        shownHostStart = 0;
                    }
                    int shownHostEnd = TextSearch.indexOf(shownUrl, '/', shownHostStart, false, 4);
                    // Ports and query text stay part of the compared region, so "a.b:8443" and
                    // "a.b" count as different hosts.
                    showErrorPage = !StringRegions.regionEquals(pageUrl, pageHostStart, pageHostEnd, shownUrl, shownHostStart, shownHostEnd == -1 ? shownUrl.length() : shownHostEnd);
                } else {
                    showErrorPage = true;
                }
                if (showErrorPage) {
                    WebView view = BrowserWebController.this.webView;
                    Context context = AppContexts.get();
                    String url = sslError.getUrl();
                    int primaryError = sslError.getPrimaryError();
                    // The certificate text is written into the details section as it is.
                    String certificate = sslError.getCertificate().toString();
                    // Builds the HTML error page that lets the user go back or proceed through the JS bridge
                    HtmlConsumer consumer = HtmlOutput.create();
                    HtmlWriter html = new HtmlWriter(consumer);
                    if (html.getConsumer() != consumer) {
                        throw new IllegalArgumentException("Wrong exception");
                    }
                    html.getConsumer().onTagStart(html);
                    try {
                        String title = context.getString(R.string.browser_ssl_error_title);
                        String host = Uri.parse(url).getHost();
                        HeadTagWriter head = new HeadTagWriter(html.getConsumer());
                        head.getConsumer().onTagStart(head);
                        try {
                            MetaTag charsetMeta = new MetaTag(AttributeMaps.of("name", null, "content", null, "charset", null), head.getConsumer());
                            charsetMeta.getConsumer().onTagStart(charsetMeta);
                            try {
                                CssStyles.text.set(charsetMeta, "charset", "utf-8");
                            } catch (Throwable t) {
                                charsetMeta.getConsumer().onTagError(charsetMeta, t);
                            } finally {
                                charsetMeta.getConsumer().onTagEnd(charsetMeta);
                            }
                            MetaTag viewportMeta = new MetaTag(AttributeMaps.of("name", null, "content", null, "charset", null), head.getConsumer());
                            viewportMeta.getConsumer().onTagStart(viewportMeta);
                            try {
                                TextAttributeSetter text = CssStyles.text;
                                text.set(viewportMeta, "name", "viewport");
                                text.set(viewportMeta, "content", "initial-scale=1, minimum-scale=1, width=device-width");
                            } catch (Throwable t) {
                                viewportMeta.getConsumer().onTagError(viewportMeta, t);
                            } finally {
                                viewportMeta.getConsumer().onTagEnd(viewportMeta);
                            }
                            LinkRequest stylesheet = new LinkRequest(AttributeMaps.of("href", "https://asset.browser.local/ssl_err.css", "rel", "stylesheet", "type", null), head.getConsumer());
                            stylesheet.getConsumer().onTagStart(stylesheet);
                            try {
                                UnitValue ignored = UnitValue.INSTANCE;
                            } catch (Throwable t) {
                                stylesheet.getConsumer().onTagError(stylesheet, t);
                            } finally {
                                stylesheet.getConsumer().onTagEnd(stylesheet);
                            }
                            HeadTags.writeTitle(head, title);
                        } catch (Throwable t) {
                            head.getConsumer().onTagError(head, t);
                        } finally {
                            head.getConsumer().onTagEnd(head);
                        }

                        BodyWriter body = new BodyWriter(EmptyAttributeMap.INSTANCE, html.getConsumer());
                        body.getConsumer().onTagStart(body);
                        try {
                            ScriptWriter script = new ScriptWriter(AttributeMaps.of("type", null, "src", null), body.getConsumer());
                            script.getConsumer().onTagStart(script);
                            try {
                                // The failing URL is handed to the script tag so the page script
                                // knows which address the proceed action refers to.
                                AttributeMaps.render(script, new UrlValue(url));
                            } catch (Throwable t) {
                                script.getConsumer().onTagError(script, t);
                            } finally {
                                script.getConsumer().onTagEnd(script);
                            }

                            TextWriter heading = new TextWriter(EmptyAttributeMap.INSTANCE, body.getConsumer());
                            heading.getConsumer().onTagStart(heading);
                            try {
                                heading.text(title);
                            } catch (Throwable t) {
                                heading.getConsumer().onTagError(heading, t);
                            } finally {
                                heading.getConsumer().onTagEnd(heading);
                            }

                            ParagraphWriter info = new ParagraphWriter(EmptyAttributeMap.INSTANCE, body.getConsumer());
                            info.getConsumer().onTagStart(info);
                            try {
                                info.text(context.getString(R.string.browser_ssl_error_info, host));
                            } catch (Throwable t) {
                                info.getConsumer().onTagError(info, t);
                            } finally {
                                info.getConsumer().onTagEnd(info);
                            }

                            ParagraphWriter backParagraph = new ParagraphWriter(EmptyAttributeMap.INSTANCE, body.getConsumer());
                            backParagraph.getConsumer().onTagStart(backParagraph);
                            try {
                                ButtonWriter backButton = new ButtonWriter(AttributeMaps.of("formenctype", null, "formmethod", null, "name", null, "type", null, "class", null), backParagraph.getConsumer());
                                backButton.getConsumer().onTagStart(backButton);
                                try {
                                    TextAttributeSetter text = CssStyles.text;
                                    text.set(backButton, "id", "back");
                                    CssStyles.tokens.set(backButton, "class", Collections.singleton("button"));
                                    // These handlers rely on a JavaScript interface named JSBridge
                                    // being added to the WebView; without it the back and proceed
                                    // buttons do nothing.
                                    text.set(backButton, "onclick", "JSBridge.sslErrorBack();");
                                    backButton.text(context.getString(R.string.browser_ssl_error_back_safety));
                                } catch (Throwable t) {
                                    backButton.getConsumer().onTagError(backButton, t);
                                } finally {
                                    backButton.getConsumer().onTagEnd(backButton);
                                }
                            } catch (Throwable t) {
                                backParagraph.getConsumer().onTagError(backParagraph, t);
                            } finally {
                                backParagraph.getConsumer().onTagEnd(backParagraph);
                            }

                            ParagraphWriter detailsParagraph = new ParagraphWriter(EmptyAttributeMap.INSTANCE, body.getConsumer());
                            detailsParagraph.getConsumer().onTagStart(detailsParagraph);
                            try {
                                ButtonWriter detailsButton = new ButtonWriter(AttributeMaps.of("formenctype", null, "formmethod", null, "name", null, "type", null, "class", null), detailsParagraph.getConsumer());
                                detailsButton.getConsumer().onTagStart(detailsButton);
                                try {
                                    TextAttributeSetter text = CssStyles.text;
                                    text.set(detailsButton, "id", "show_details");
                                    CssStyles.tokens.set(detailsButton, "class", CollectionsHelper.setOf(new String[]{"button", "border-secondary"}));
                                    text.set(detailsButton, "onclick", "document.getElementById(\"details\").style.display = \"block\";document.getElementById(\"show_details\").style.display = \"none\";");
                                    detailsButton.text(context.getString(R.string.browser_ssl_error_advanced));
                                } catch (Throwable t) {
                                    detailsButton.getConsumer().onTagError(detailsButton, t);
                                } finally {
                                    detailsButton.getConsumer().onTagEnd(detailsButton);
                                }
                            } catch (Throwable t) {
                                detailsParagraph.getConsumer().onTagError(detailsParagraph, t);
                            } finally {
                                detailsParagraph.getConsumer().onTagEnd(detailsParagraph);
                            }

                            SectionWriter details = new SectionWriter(EmptyAttributeMap.INSTANCE, body.getConsumer());
                            details.getConsumer().onTagStart(details);
                            try {
                                CssStyles.text.set(details, "id", "details");
                                // The details section starts hidden and is revealed by the
                                // show_details button, which hides itself in the same click.
                                ElementStyles.hide(details);
                                // 0: not yet valid, 1: expired, anything else: untrusted
                                if (primaryError != 0) {
                                    if (primaryError != 1) {
                                        ParagraphWriter reason = new ParagraphWriter(EmptyAttributeMap.INSTANCE, details.getConsumer());
                                        reason.getConsumer().onTagStart(reason);
                                        try {
                                            reason.text(context.getString(R.string.browser_ssl_error_ssl_untrusted, host));
                                        } catch (Throwable t) {
                                            reason.getConsumer().onTagError(reason, t);
                                        } finally {
                                            reason.getConsumer().onTagEnd(reason);
                                        }
                                    } else {
                                        ParagraphWriter reason = new ParagraphWriter(EmptyAttributeMap.INSTANCE, details.getConsumer());
                                        reason.getConsumer().onTagStart(reason);
                                        try {
                                            reason.text(context.getString(R.string.browser_ssl_error_ssl_expired));
                                        } catch (Throwable t) {
                                            reason.getConsumer().onTagError(reason, t);
                                        } finally {
                                            reason.getConsumer().onTagEnd(reason);
                                        }
                                    }
                                } else {
                                    ParagraphWriter reason = new ParagraphWriter(EmptyAttributeMap.INSTANCE, details.getConsumer());
                                    reason.getConsumer().onTagStart(reason);
                                    try {
                                        reason.text(context.getString(R.string.browser_ssl_error_ssl_not_yet_valid));
                                    } catch (Throwable t) {
                                        reason.getConsumer().onTagError(reason, t);
                                    } finally {
                                        reason.getConsumer().onTagEnd(reason);
                                    }
                                }
                                UnitValue ignoredResult = UnitValue.INSTANCE;
                                ParagraphWriter certificateParagraph = new ParagraphWriter(EmptyAttributeMap.INSTANCE, details.getConsumer());
                                certificateParagraph.getConsumer().onTagStart(certificateParagraph);
                                try {
                                    ParamsRequest certificateLabel = new ParamsRequest(EmptyAttributeMap.INSTANCE, certificateParagraph.getConsumer());
                                    certificateLabel.getConsumer().onTagStart(certificateLabel);
                                    try {
                                        certificateLabel.text(context.getString(R.string.browser_ssl_certificate_info));
                                    } catch (Throwable t) {
                                        certificateLabel.getConsumer().onTagError(certificateLabel, t);
                                    } finally {
                                        certificateLabel.getConsumer().onTagEnd(certificateLabel);
                                    }
                                    SpacerWriter spacer = new SpacerWriter(EmptyAttributeMap.INSTANCE, certificateParagraph.getConsumer());
                                    spacer.getConsumer().onTagStart(spacer);
                                    try {
                                        UnitValue ignoredContent = UnitValue.INSTANCE;
                                    } catch (Throwable t) {
                                        spacer.getConsumer().onTagError(spacer, t);
                                    } finally {
                                        spacer.getConsumer().onTagEnd(spacer);
                                    }
                                    certificateParagraph.text(certificate);
                                } catch (Throwable t) {
                                    certificateParagraph.getConsumer().onTagError(certificateParagraph, t);
                                } finally {
                                    certificateParagraph.getConsumer().onTagEnd(certificateParagraph);
                                }
                                ButtonWriter proceedButton = new ButtonWriter(AttributeMaps.of("formenctype", null, "formmethod", null, "name", null, "type", null, "class", null), details.getConsumer());
                                proceedButton.getConsumer().onTagStart(proceedButton);
                                try {
                                    TextAttributeSetter text = CssStyles.text;
                                    text.set(proceedButton, "id", "proceed");
                                    CssStyles.tokens.set(proceedButton, "class", CollectionsHelper.setOf(new String[]{"button", "border-secondary"}));
                                    text.set(proceedButton, "onclick", "JSBridge.sslErrorProceed();");
                                    proceedButton.text(context.getString(R.string.browser_ssl_error_proceed, host));
                                } catch (Throwable t) {
                                    proceedButton.getConsumer().onTagError(proceedButton, t);
                                } finally {
                                    proceedButton.getConsumer().onTagEnd(proceedButton);
                                }
                            } catch (Throwable t) {
                                details.getConsumer().onTagError(details, t);
                            } finally {
                                details.getConsumer().onTagEnd(details);
                            }
                        } catch (Throwable t) {
                            body.getConsumer().onTagError(body, t);
                        } finally {
                            body.getConsumer().onTagEnd(body);
                        }
                    } catch (Throwable t) {
                        html.getConsumer().onTagError(html, t);
                    } finally {
                        html.getConsumer().onTagEnd(html);
                    }
                    // The page URL is used as both base and history URL, so the error page takes
                    // the place of the failed page and relative asset links resolve against it.
                    view.loadDataWithBaseURL(pageUrl, (String) consumer.finish(), "text/html", null, pageUrl);
                    // Only one handler is kept pending at a time: the one shown before is
                    // cancelled before the new one is stored, so no handler is left unanswered.
                    SslErrorInfo previousError = sslErrorFlow.getValue();
                    if (previousError != null) {
                        previousError.handler.cancel();
                    }
                    sslErrorFlow.setValue(new SslErrorInfo(pageUrl, sslErrorHandler, sslError));
                } else {
                    sslErrorHandler.cancel();
                }
                return;
            }
            sslErrorHandler.cancel();
        }
    }

}
