/*
 * Wraps one tab's WebView: it configures the view, ties it to a lifecycle owner, and passes page
 * events, long presses and script messages on to the rest of the app. The constructor builds the
 * view and lifecycle, installs the view and chrome clients and the JSBridge object, and registers
 * observers. These observers pause and resume the view, clear find-in-page state, replay a
 * deferred TV request and destroy the view. A bundled script is evaluated after title, progress
 * and finish events. Page code then calls back through JSBridge, and each result is posted to the
 * main thread before it reaches htmlCallback or speechCallback. The WebView runs when the
 * lifecycle is active or a custom view is shown, and resumed records which state was last applied.
 */
package eltatro.T2S.browser.webview;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;

import eltatro.T2S.R;
import eltatro.T2S.browser.model.Tab;
import eltatro.android.ads.consent.ui.R$id;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;
import eltatro.android.lifecycle.SyncLifecycleOwner;

import java.io.StringReader;

import org.json.JSONObject;

import l.AppContext;
import l.BrowserFragment;
import l.Callback1;
import l.Callback3;
import l.ConstructorMarker;
import l.ContentExtractor;
import l.CustomViewHandle;
import l.CustomViewHolder;
import l.DocumentSource;
import l.FindInPage;
import l.Helpers;
import l.HostLifecycle;
import l.HostLifecycleObserver;
import l.HostLifecycleObserverDefaults;
import l.HtmlDocument;
import l.HtmlTreeBuilder;
import l.ImageLinkLongPressAction;
import l.ImageLongPressAction;
import l.LazyValue;
import l.LifecycleChecks;
import l.LifecycleHost;
import l.LinkLongPressAction;
import l.LongPressListener;
import l.MainThread;
import l.PageContent;
import l.PageLoadTracker;
import l.ParseErrors;
import l.ParseOptions;
import l.Producer;
import l.ScriptResultCallback;
import l.TouchWebView;
import l.TvScript;
import l.UiUtils;
import l.UrlUtils;
import l.VoidValue;
import l.WebViewJsHelper;

public final class BrowserView implements LifecycleHost {

    public static final Companion Companion = new Companion(null);
    /**
     * Bundled page script, produced by RawScriptLoader on first use and shared by every injection
     * in every instance.
     */
    public static final LazyValue rawScriptLazy = Helpers.lazy(3, RawScriptLoader.INSTANCE);

    public final TouchWebView webView;
    public final SyncLifecycleOwner lifecycleOwner;

    /**
     * True after webView.onResume was last applied, false after onPause; updateResumeState
     * compares against it so each transition reaches the WebView once.
     */
    public boolean resumed;
    /**
     * Set while a custom view accepted by the host is shown, which keeps the WebView running even
     * when the lifecycle is not active.
     */
    public boolean windowVisible;
    /**
     * Active find-in-page session, or null; clearFindState ends it.
     */
    public FindInPage.Session findListener;

    /**
     * Resolves to the LinkHandler that receives the answers to requestFocusNodeHref.
     */
    public final LazyValue messageHandlerLazy;
    /**
     * One-shot receiver for the next extracted page content; it is cleared before being invoked,
     * so each assignment gets at most one result.
     */
    public Callback1<? super PageContent, VoidValue> htmlCallback;
    /**
     * Receives text from the page's speak calls; unlike htmlCallback it is not cleared after use.
     */
    public Callback3<? super String, ? super String, ? super Integer, VoidValue> speechCallback;
    public final WebViewJsHelper jsHelper;
    /**
     * TV request held while the lifecycle is paused; a newer request overwrites one that has not
     * been sent.
     */
    public TvScript.Request pendingTvRequest;

    // 注入脚本方法
    public static final void injectScript(BrowserView view) {
        // Runs on every call, so one page can receive the script several times (title, 70 percent
        // progress, finish); the evaluation result goes to ScriptResultCallback.
        view.webView.evaluateJavascript((String) rawScriptLazy.getValue(), new ScriptResultCallback<>(view));
    }

    /**
     * Only a real change reaches updateResumeState; hiding a custom view that is already hidden
     * does nothing.
     */
    public static final void setWindowVisible(BrowserView view, boolean visible) {
        if (view.windowVisible != visible) {
            view.windowVisible = visible;
            view.updateResumeState();
        }
    }

    @Override
    public HostLifecycle getHostLifecycle() {
        return this.lifecycleOwner.lifecycle;
    }

    public BrowserView(Tab tab, BrowserFragment browserFragment, WebViewCallbacks webViewCallbacks) {
        // 初始化WebView
        TouchWebView webView = new TouchWebView(browserFragment.context, null, 0, 6, null);
        webView.setId(R.id.web_view);
        this.webView = webView;

        // 初始化生命周期管理
        SyncLifecycleOwner lifeOwner = new SyncLifecycleOwner(this, tab);
        lifeOwner.create();
        this.lifecycleOwner = lifeOwner;

        // 配置WebView设置
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setUseWideViewPort(true);
        // File URLs cannot be loaded, and file pages get no cross-origin access.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setGeolocationEnabled(false);
        // Pinch zoom works, but no on-screen zoom buttons are drawn.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // 设置WebViewClient和ChromeClient
        this.webView.setWebViewClient(new BrowserWebViewClient(webViewCallbacks));
        this.webView.setWebChromeClient(new BrowserChromeClient(webViewCallbacks));
        // Page scripts reach the JSBridge methods under the global name JSBridge; only methods
        // annotated with @JavascriptInterface are exposed.
        this.webView.addJavascriptInterface(new JSBridge(), "JSBridge");

        // 处理附加到窗口的情况
        if (this.webView.isAttachedToWindow() && LifecycleChecks.isNotDestroyed(this)) {
            // A view that is already attached starts the lifecycle at once; later attach and
            // detach events go to AttachStateListener.
            this.lifecycleOwner.start();
        }

        // 添加附加状态监听器
        this.webView.addOnAttachStateChangeListener(new AttachStateListener(this.webView, this));

        // 添加生命周期观察者
        this.lifecycleOwner.lifecycle.addObserver(new HostLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleHost source) {
                // 销毁时释放WebView
                Runnable destroyTask = new Runnable() {
                    @Override
                    public void run() {
                        webView.destroy();
                    }
                };
                // Destruction is posted to the main thread rather than run inside the destroy
                // dispatch.
                MainThread.HANDLER.post(destroyTask);
            }

            @Override
            public void onResume(LifecycleHost dispatcherOwner) {
                // Resume and pause both recompute the state, because windowVisible can keep the
                // WebView running while the lifecycle pauses.
                updateResumeState();
            }

            @Override
            public void onPause(LifecycleHost dispatcherOwner) {
                updateResumeState();
            }

            @Override
            public void onCreate(LifecycleHost owner) {
                HostLifecycleObserverDefaults.onCreate(this, owner);
            }

            @Override
            public void onStart(LifecycleHost owner) {
                HostLifecycleObserverDefaults.onStart(this, owner);
            }

            @Override
            public void onStop(LifecycleHost owner) {
                HostLifecycleObserverDefaults.onStop(this, owner);
            }
        });

        // 添加清除查找状态的观察者
        R$id.observe(this.lifecycleOwner.lifecycle, new ProGuardLifecycleObserver() {
            @Override
            public void onPause(LifecycleHost source) {
                // Any find-in-page session ends whenever the lifecycle pauses.
                clearFindState();
            }
            @Override
            public void onCreate(LifecycleHost source) {}
            @Override
            public void onDestroy(LifecycleHost source) {}
            @Override
            public void onStart(LifecycleHost source) {}
            @Override
            public void onStop(LifecycleHost source) {}
            @Override
            public void onResume(LifecycleHost source) {}
        });

        // 初始化消息处理器
        this.messageHandlerLazy = Helpers.lazy(3, LinkHandlerFactory.INSTANCE);

        // 初始化JS助手
        this.jsHelper = new WebViewJsHelper(browserFragment, this.webView);

        // 设置触摸监听器
        LongPressListener touchListener = new LongPressListener() {
            @Override
            public boolean onLongPress(float x, float y) {
                // A long press during an inactive or paused lifecycle returns false, so default
                // handling proceeds.
                boolean isActive = R$id.isActive(lifecycleOwner.lifecycle);
                if (!isActive) {
                    return false;
                }
                // Touch coordinates are truncated to whole pixels in view coordinates.
                Point point = new Point((int) x, (int) y);
                if (R$id.isPaused(lifecycleOwner.lifecycle)) {
                    return false;
                }

                // The types are WebView.HitTestResult constants: 7 is SRC_ANCHOR_TYPE, 8 is
                // SRC_IMAGE_ANCHOR_TYPE and 5 is IMAGE_TYPE. Each action later receives src, url
                // and title through requestFocusedLink.
                switch (webView.getHitTestResult().getType()) {
                    case 7:
                        requestFocusedLink(new LinkLongPressAction(BrowserView.this, point));
                        return true;
                    case 8:
                        requestFocusedLink(new ImageLinkLongPressAction(BrowserView.this, point));
                        return true;
                    case 5:
                        requestFocusedLink(new ImageLongPressAction(BrowserView.this, point));
                        return true;
                    default:
                        return false;
                }
            }
        };

        // One object handles both raw touches and long clicks.
        this.webView.setOnTouchListener(touchListener);
        this.webView.setOnLongClickListener(touchListener);

        // 处理TV请求
        this.lifecycleOwner.lifecycle.addObserver(new HostLifecycleObserver() {
            @Override
            public void onResume(LifecycleHost source) {
                // Sends the deferred request once the lifecycle resumes, then drops it so the next
                // resume does not send it again.
                TvScript.Request tvRequest = pendingTvRequest;
                if (tvRequest != null) {
                    sendTvRequest(tvRequest);
                    pendingTvRequest = null;
                }
            }
            @Override
            public void onCreate(LifecycleHost source) {
                HostLifecycleObserverDefaults.onCreate(this, source);
            }
            @Override
            public void onDestroy(LifecycleHost source) {
                HostLifecycleObserverDefaults.onDestroy(this, source);
            }
            @Override
            public void onStart(LifecycleHost source) {
                HostLifecycleObserverDefaults.onStart(this, source);
            }
            @Override
            public void onStop(LifecycleHost source) {
                HostLifecycleObserverDefaults.onStop(this, source);
            }
            @Override
            public void onPause(LifecycleHost source) {
                HostLifecycleObserverDefaults.onPause(this, source);
            }
        });
    }

    /**
     * Draws the visible part of the page into a thumbnail whose target edge is 180 dp, scaled down
     * only when the view is larger.
     */
    public final Bitmap captureBitmap() {
        // For example, on a display with density 3 this is 540 px.
        int bitmapSize = UiUtils.dpToPx(AppContext.get(), 180);
        View webView = this.webView;
        // RGB_565 stores two bytes per pixel and no alpha channel.
        Bitmap.Config config = Bitmap.Config.RGB_565;
        float viewWidth = (float) webView.getWidth();
        float viewHeight = (float) webView.getHeight();
        float bitmapSizeFloat = (float) bitmapSize;
        float scale = 1.0f;
        // A view that fits the target on both axes is drawn at scale 1. Otherwise the scale is
        // target over width, clamped to 0..1. Example: a 1080 by 1920 view with a 540 px target
        // gives 0.5 and a 540 by 960 bitmap.
        if (!(bitmapSizeFloat >= viewWidth) || !(bitmapSizeFloat >= viewHeight)) {
            float scaleX = bitmapSize > bitmapSize ? bitmapSizeFloat / viewHeight : bitmapSizeFloat / viewWidth;
            scale = Helpers.clamp(scaleX, 0.0f, 1.0f);
        }

        DisplayMetrics metrics = webView.getResources().getDisplayMetrics();
        int width = (int) (viewWidth * scale);
        // Both sizes are raised to at least 1, because createBitmap rejects zero dimensions, for
        // example from a view not yet laid out.
        if (width < 1) {
            width = 1;
        }
        int height = (int) (viewHeight * scale);
        if (height < 1) {
            height = 1;
        }
        Bitmap bitmap = Bitmap.createBitmap(metrics, width, height, config);
        // A null bitmap is reported as OutOfMemoryError.
        if (bitmap == null) {
            throw new OutOfMemoryError();
        }

        Resources resources = webView.getResources();
        if (resources != null) {
            bitmap.setDensity(resources.getDisplayMetrics().densityDpi);
        }
        Canvas canvas = new Canvas(bitmap);
        // computeScroll updates the scroll position before it is read.
        webView.computeScroll();
        // Scaling comes before translating, so the scroll offset is given in unscaled view pixels
        // and the visible viewport lands at the bitmap origin.
        canvas.scale(scale, scale);
        canvas.translate(-webView.getScrollX(), -webView.getScrollY());
        webView.draw(canvas);

        return bitmap;
    }

    /**
     * Any find session is ended and the current load is stopped before the URL produced by
     * UrlUtils.toUrl starts loading.
     */
    public final void loadUrl(CharSequence url) {
        clearFindState();
        this.webView.stopLoading();
        this.webView.loadUrl(UrlUtils.toUrl(url));
    }

    public final void clearFindState() {
        // The field is cleared before finish runs, so a nested call made during finish sees null
        // and returns.
        FindInPage.Session listener = this.findListener;
        if (listener != null) {
            this.findListener = null;
            listener.finish();
            this.webView.setFindListener(null);
            this.webView.clearMatches();
        }
    }

    /**
     * Does nothing once destroyed; otherwise it calls onResume or onPause only when the combined
     * state differs from resumed.
     */
    public final void updateResumeState() {
        if (LifecycleChecks.isDestroyed(this)) {
            return;
        }
        // Example: if the lifecycle is paused while an accepted custom view is shown, visible is
        // true and the WebView keeps running; if both are false, it is paused.
        boolean visible = R$id.isActive(this.lifecycleOwner.lifecycle) || this.windowVisible;
        if (this.resumed != visible) {
            this.resumed = visible;
            if (visible) {
                this.webView.resumeTimers();
                this.webView.onResume();
            } else {
                this.webView.onPause();
            }
        }
    }

    /**
     * The callback is stored on the shared LinkHandler, and Android delivers the message with
     * "url", "title" and "src" data to that handler. A second request made before the answer
     * arrives replaces the first callback.
     */
    public final void requestFocusedLink(Callback3<? super String, ? super String, ? super String, VoidValue> callback) {
        ((LinkHandler) this.messageHandlerLazy.getValue()).callback = callback;
        Message message = new Message();
        message.setTarget((Handler) this.messageHandlerLazy.getValue());
        this.webView.requestFocusNodeHref(message);
    }

    /**
     * While paused, the request is stored instead of run; otherwise the page's hastv function is
     * called with no result callback.
     */
    public final void sendTvRequest(TvScript.Request request) {
        String js;
        if (R$id.isPaused(this.lifecycleOwner.lifecycle)) {
            this.pendingTvRequest = request;
        } else {
            // Strings are escaped with JSONObject.quote. Example: key a, offset 3, text hi and
            // length 2 give hastv("a",3,"hi",2);
            js = "hastv(" + JSONObject.quote(request.key) + "," + request.offset + ',' +
                    JSONObject.quote(request.text) + "," + request.length + ");";
            this.webView.evaluateJavascript(js, null);
        }
    }

    /**
     * Interface exposed to page scripts.
     */
    public final class JSBridge {
        /**
         * Callable from page scripts but has no effect.
         */
        @Keep
        @JavascriptInterface
        public final void onNodeMissMarch() {
        }

        /**
         * WebView calls interface methods on its own background thread, so parsing and extraction
         * run there and only delivery is posted to the main thread.
         */
        @Keep
        @JavascriptInterface
        public final void receiveHTML(String html) {
            // Null input returns without touching htmlCallback, which stays set for a later call.
            if (html == null) return;

            // Parsed with an empty base URI and no error tracking.
            HtmlDocument doc = new HtmlTreeBuilder().parse(
                    new StringReader(html),
                    "",
                    ParseErrors.noTracking(),
                    ParseOptions.DEFAULT
            ).ownerDocument();

            // Without an owner document nothing is posted, and htmlCallback stays set.
            if (doc != null) {
                PageContent wrapped = ContentExtractor.extract(new DocumentSource(doc), false);

                Runnable runnable = new Runnable() {
                    public void run() {
                        // Read and cleared on the main thread, so two quick deliveries reach the
                        // same callback at most once.
                        Callback1<? super PageContent, VoidValue> callback = htmlCallback;
                        htmlCallback = null;
                        if (callback != null) {
                            callback.invoke(wrapped);
                        }
                    }
                };
                MainThread.HANDLER.post(runnable);
            }
        }

        @Keep
        @JavascriptInterface
        public final void speak(String text) {
            Runnable runnable = new Runnable() {
                public void run() {
                    Callback3<? super String, ? super String, ? super Integer, VoidValue> callback = speechCallback;
                    if (callback != null) {
                        callback.invoke(text, null, 0);
                    }
                }
            };
            MainThread.HANDLER.post(runnable);
        }

        @Keep
        @JavascriptInterface
        public final void speak(String text, String screen, int queueMode) {
            Runnable runnable = new Runnable() {
                public void run() {
                    Callback3<? super String, ? super String, ? super Integer, VoidValue> callback = speechCallback;
                    if (callback != null) {
                        callback.invoke(text, screen, queueMode);
                    }
                }
            };
            MainThread.HANDLER.post(runnable);
        }
    }

    public static final class Companion {
        /**
         * Has no members and ignores its constructor argument.
         */
        public Companion(ConstructorMarker marker) {}
    }

    /**
     * Interface for callbacks from a BrowserView.
     */
    public static abstract class WebViewCallbacks {

        /**
         * Receives each progress value after BrowserChromeClient has checked it for script
         * injection.
         */
        public abstract void onProgress(int progress);

        public abstract void onTitleReceived(WebView view, String title);

        public abstract void onIconReceived(WebView view, Bitmap icon);

        public abstract void onPageStarted2(WebView view, String url);

        public abstract void onPageFinished2(WebView view, String url);

        /**
         * The description is never null here; BrowserWebViewClient substitutes "No description".
         */
        public abstract void onError(int errorCode, CharSequence description);

        public abstract boolean onFileChooser(ValueCallback<Uri[]> filePathCallback,
                                              WebChromeClient.FileChooserParams fileChooserParams);

        /**
         * @return whether the custom view is kept shown
         */
        public abstract boolean onCustomView(CustomViewHandle view);

        /**
         * @see WebChromeClient#onCreateWindow
         */
        public abstract boolean onCreateWindow2(WebViewCallbacks.NewWindowRequest request);

        public static final class NewWindowRequest {

            /**
             * Null unless the request came from a user gesture.
             */
            public final String url;

            public final Message message;

            /**
             * isDialog and userGesture are accepted but not stored.
             */
            public NewWindowRequest(String url, boolean isDialog, boolean userGesture, Message message) {
                this.url = url;
                this.message = message;
            }
        }
    }

    /**
     * Reports loads and errors to the callbacks, keeps pageTracker in step, and injects the script
     * when a page finishes.
     */
    public final class BrowserWebViewClient extends WebViewClient {

        public final WebViewCallbacks listener;

        /**
         * Load state: set to loading in onPageStarted, and ended by onPageFinished or either error
         * callback.
         */
        public PageLoadTracker pageTracker;

        public BrowserWebViewClient(WebViewCallbacks listener) {
            this.listener = listener;
            this.pageTracker = new PageLoadTracker(BrowserView.this);
        }

        @TargetApi(23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            CharSequence description = error.getDescription();
            if (description == null) {
                description = "No description";
            }
            this.listener.onError(errorCode, description);
            this.pageTracker.onLoadFinished();
        }

        /**
         * HTTP error responses are not reported to the listener.
         */
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }

        /**
         * Older overload with the same handling: report the error, then end the tracked load.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            String error = "No description";
            if (description != null) {
                error = description;
            }
            this.listener.onError(errorCode, error);
            this.pageTracker.onLoadFinished();
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient behavior cancels the request, so the page does not load; a
            // message is also shown.
            super.onReceivedSslError(view, handler, error);
            UiUtils.showMessage("SSL Error");
        }

        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }

        /**
         * Returning true keeps the WebView from loading any URL that UrlUtils.isWebUrl rejects.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return !UrlUtils.isWebUrl(url);
        }

        public void onPageFinished(WebView view, String url) {
            // The script is injected first, then the listener is told, and finally the tracked
            // load ends.
            BrowserView.injectScript(BrowserView.this);
            this.listener.onPageFinished2(view, url);
            this.pageTracker.onLoadFinished();
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            PageLoadTracker tracker = this.pageTracker;
            // Only a view that is not destroyed and whose tracker is idle is switched to loading.
            if (!LifecycleChecks.isDestroyed(tracker.browserView) && !tracker.loading) {
                tracker.loading = true;
            }
            this.listener.onPageStarted2(view, url);
        }
    }

    /**
     * Forwards progress, title, icon, file-chooser and new-window events, injects the script at
     * set points, and manages the one shown custom view.
     */
    public final class BrowserChromeClient extends WebChromeClient {

        public final WebViewCallbacks listener;

        /**
         * Progress from the previous callback, used to detect when the value crosses 70.
         */
        public int lastProgress;

        /**
         * The custom view currently shown, or null.
         */
        public CustomViewHolder customView;

        public BrowserChromeClient(WebViewCallbacks listener) {
            this.listener = listener;
        }

        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        public void onHideCustomView() {
            CustomViewHolder view = this.customView;
            // Setting hidden first means hideCallback runs at most once per holder; its return
            // value is unused.
            if (view != null && !view.hidden) {
                view.hidden = true;
                Producer<VoidValue> callback = view.hideCallback;
                if (callback != null) {
                    VoidValue it = callback.invoke();
                }
            }
            this.customView = null;
            BrowserView.setWindowVisible(BrowserView.this, false);
        }

        public void onProgressChanged(WebView view, int newProgress) {
            // Injects only when progress rises past 70: 40 then 80 injects, 80 then 90 does not. A
            // new load that restarts below 70 can inject again.
            if (this.lastProgress < 70 && newProgress >= 70) {
                BrowserView.injectScript(BrowserView.this);
            }
            this.lastProgress = newProgress;
            this.listener.onProgress(newProgress);
        }

        public void onReceivedIcon(WebView view, Bitmap icon) {
            this.listener.onIconReceived(view, icon);
        }

        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
        }

        public void onReceivedTitle(WebView view, String title) {
            BrowserView.injectScript(BrowserView.this);
            this.listener.onTitleReceived(view, title);
        }

        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return this.listener.onFileChooser(filePathCallback, fileChooserParams);
        }

        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Any previous view is hidden first, so at most one is held. If the listener declines
            // the new view, it is hidden at once and the window is marked not visible.
            CustomViewHolder oldView = this.customView;
            if (oldView != null) {
                oldView.hide();
            }
            this.customView = null;
            CustomViewHolder customView = new CustomViewHolder(view, callback);
            if (this.listener.onCustomView(customView)) {
                this.customView = customView;
                BrowserView.setWindowVisible(BrowserView.this, true);
                return;
            }
            customView.hide();
            BrowserView.setWindowVisible(BrowserView.this, false);
        }

        /**
         * By the overridden signature, z is isDialog and z2 is isUserGesture.
         */
        public boolean onCreateWindow(WebView view, boolean z, boolean z2, Message resultMsg) {
            String href = null;
            if (z2) {
                // The url is read from the data bundle of a message obtained from the view's
                // handler after the request; it stays null without a user gesture.
                Message message = view.getHandler().obtainMessage();
                view.requestFocusNodeHref(message);
                href = message.getData().getString("url");
            }
            return this.listener.onCreateWindow2(new WebViewCallbacks.NewWindowRequest(href, z, z2, resultMsg));
        }
    }

    /**
     * Receives requestFocusNodeHref answers and hands src, url and title to the callback stored by
     * requestFocusedLink.
     */
    public static final class LinkHandler extends Handler {

        public Callback3<? super String, ? super String, ? super String, VoidValue> callback;

        public LinkHandler() {
            // Bound to the looper of the thread that creates it.
            super(Looper.myLooper());
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A stored callback runs once and is then cleared; a message that arrives with no
            // callback is ignored.
            Callback3<? super String, ? super String, ? super String, VoidValue> pending = this.callback;
            if (pending != null) {
                pending.invoke(msg.getData().getString("src"), msg.getData().getString("url"), msg.getData().getString("title"));
                this.callback = null;
            }
        }
    }
}
