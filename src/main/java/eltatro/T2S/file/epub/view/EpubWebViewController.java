/*
 * Inflates one EPUB page web view into a RecyclerView parent and ties it to lifecycle, palette and
 * text-size observers. Java drives the page by evaluating script strings, and the page answers
 * through JSBridge, whose calls arrive off the main thread and are either posted to MainHandler or
 * handed to a waiting thread. The loaded flag is cleared when a page starts and set once
 * onPageFinished has applied padding, appearance and font size. That flag decides whether
 * whenReady runs work at once or queues it, and whether getTopElement asks at all. Top-element
 * replies are matched by request id through a registry and latch, and display-range replies go to
 * a single id-tagged callback slot.
 */
package eltatro.T2S.file.epub.view;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.f;
import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;
import eltatro.T2S.file.epub.EpubFileVM;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.Action0;
import app.core.Action2;
import app.core.BoundObserver;
import app.core.ColorPalette;
import app.core.DisplayRangeCallback;
import app.core.EpubBook;
import app.core.EpubScrollTask;
import app.core.LifecycleOwnerProvider;
import app.core.LifecycleUtils;
import app.core.MainHandler;
import app.core.PaletteObserver;
import app.core.ReaderSettings;
import app.core.ReadiumSetting;
import app.core.SpeakTask;
import app.core.StringHelpers;
import app.core.TextSizeObserver;
import app.core.TextSizeSetting;
import app.core.ThemeManager;
import app.core.UiUtils;
import app.core.UnitValue;
import app.core.WebViewLifecycleObserver;

/**
 * Holds the controller that manages the webview and serves as a wrapper and link other components
 */
public final class EpubWebViewController extends RecyclerView.b0 {

    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public final EpubFileVM fileViewModel;
    public final EpubBook book;
    public final EpubWebView webView;
    public final ViewGroup loadingContainer;
    /**
     * Changed only through setLoaded: false until the first onPageFinished and again from each
     * onPageStarted; while false, whenReady queues work and getTopElement returns null at once.
     */
    public boolean loaded;
    public boolean destroyed;
    public int lastKnownIndex;
    /**
     * Work queued by whenReady while no page is loaded; run in order and emptied by
     * onPageFinished.
     */
    public ArrayList<Action0<UnitValue>> pendingActions;

    /**
     * Numbers synchronous page queries: nextId gives each request a fresh id and pending maps ids
     * to answers still awaited; both are touched only under the registry's own monitor.
     */
    public static final class RequestRegistry<R> {
        public int nextId;
        public ArrayMap<Integer, PendingResult<R>> pending = new ArrayMap<>();

        /**
         * One awaited answer: the latch is released once when the reply lands, and result and done
         * are read and written only under this object's monitor.
         */
        public static final class PendingResult<R> {
            public final int id;
            public final CountDownLatch latch;
            public R result;
            public boolean done;

            public PendingResult(int id) {
                this.id = id;
                this.latch = new CountDownLatch(1);
            }
        }
    }

    /**
     * Shared between getTopElement on the asking thread and JSBridge.receiveTopElement on the
     * bridge thread.
     */
    public final RequestRegistry<String> topElementRequests;

    /**
     * Holds at most one waiting callback in slot; a reply takes it only when its id matches the
     * entry's id.
     */
    public static final class PendingCallback<C> {
        public int id;

        public PendingCallbackEntry<C> slot;

        public static final class PendingCallbackEntry<C> {
            public final int id;
            public final f owner;
            public final C callback;

            public PendingCallbackEntry(int id, f owner, C callback) {
                this.id = id;
                this.owner = owner;
                this.callback = callback;
            }
        }
    }

    /**
     * Receives the first and last values of the display range from receiveDisplayRang through
     * resolveDisplayRange.
     */
    public final PendingCallback<Action2<String, String, UnitValue>> pendingScrollCallback;

    public EpubWebViewController(EpubFileVM epubFileVM, EpubBook epubBook, LifecycleOwnerProvider owner, RecyclerView viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.file_epub_webview, viewGroup, false));
        this.fileViewModel = epubFileVM;
        this.book = epubBook;
        // Tags the item view with this controller so code holding only the view can reach it.
        itemView.setTag(R.id.control_container, this);
        this.loadingContainer = itemView.findViewById(R.id.loading_container);
        this.webView = itemView.findViewById(R.id.epub_view);
        LifecycleExtensionsKt.addObserverWrapper(owner.getLifecycle(),
                new WebViewLifecycleObserver(this));
        ColorPalette palette = ThemeManager.getInstance(this.webView.getContext()).getPalette();
        // The palette observer is registered only while the owner is not destroyed; the text-size
        // observer below follows the same rule.
        if (!LifecycleUtils.isDestroyed(owner)) {
            BoundObserver paletteObserver = new PaletteObserver(owner, owner, palette, this);
            owner.getLifecycle().a(paletteObserver.observer);
        }

        WebSettings settings = this.webView.getSettings();
        // Scripts must run, because page control here goes through evaluateJavascript calls and
        // the JSBridge interface.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(false);
        settings.setDatabaseEnabled(false);
        settings.setSupportMultipleWindows(false);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);
        settings.setGeolocationEnabled(false);
        settings.setCacheMode(2 /* WebSettings.LOAD_NO_CACHE */);
        this.webView.setWebViewClient(new PageWebClient());
        // Page scripts reach this object by the name JSBridge; only its @JavascriptInterface
        // methods are callable from the page.
        this.webView.addJavascriptInterface(new JSBridge(), "JSBridge");

        TextSizeSetting textSize = ReaderSettings.INSTANCE.getTextSize();
        if (!LifecycleUtils.isDestroyed(owner)) {
            BoundObserver textSizeObserver = new TextSizeObserver(owner, owner, textSize, this);
            owner.getLifecycle().a(textSizeObserver.observer);
        }
        this.pendingActions = new ArrayList<>();
        this.pendingScrollCallback = new PendingCallback<>();
        this.topElementRequests = new RequestRegistry<>();
    }

    // Hands the displayed range to the waiting callback if it still expects this request id
    public static final void resolveDisplayRange(EpubWebViewController controller, int id, String first, String last) {
        PendingCallback<Action2<String, String, UnitValue>> callbacks = controller.pendingScrollCallback;
        PendingCallback.PendingCallbackEntry<Action2<String, String, UnitValue>> entry = callbacks.slot;
        // A reply whose id differs from the slot's entry leaves the slot alone, so a late answer
        // to an older request cannot consume a newer callback; a match clears the slot first, so
        // the callback runs at most once. Example: with the slot holding id 5, a reply for 4 is
        // dropped and a reply for 5 runs it.
        if (entry == null || entry.id != id) {
            entry = null;
        } else {
            callbacks.slot = null;
        }
        if (entry != null) {
            // The callback is not called here but passed, with first and last, to runWhenActive
            // under the entry's owner.
            LifecycleExtensionsKt.runWhenActive(entry.owner, new DisplayRangeCallback(entry, first, last));
        }
    }

    public final class JSBridge {

        @JavascriptInterface
        public final void receiveTopElement(int i, String str) {
            RequestRegistry<String> registry = EpubWebViewController.this
                    .topElementRequests;
            // The registry lock is taken before the result's lock; getTopElement never holds both
            // at once, so the two cannot wait on each other.
            synchronized (registry) {
                RequestRegistry.PendingResult<String> pendingResult
                        = registry.pending.remove(Integer.valueOf(i));
                // No entry means getTopElement already gave up and removed it, so a late answer is
                // dropped.
                if (pendingResult != null) {
                    synchronized (pendingResult) {
                        pendingResult.result = str;
                        pendingResult.done = true;
                        // done and result are set before the latch opens, so a waiter woken by
                        // countDown sees the answer.
                        pendingResult.latch.countDown();
                    }
                }
            }
        }

        @JavascriptInterface
        public final void receiveDisplayRang(int id, String first, String last) {
            // With both ends present the range is resolved on the main thread; if either is null,
            // an EpubScrollTask for the same id is posted instead.
            if (first != null && last != null) {
                EpubWebViewController controller = EpubWebViewController.this;
                MainHandler.post(() -> resolveDisplayRange(controller, id, first, last));
            } else {
                MainHandler.post(new EpubScrollTask(EpubWebViewController.this, id));
            }
        }

        @JavascriptInterface
        public final void onNodeMissMarch() {
        }

        @JavascriptInterface
        public final void speak(String str, int index) {
            // Null text is ignored; otherwise a SpeakTask with the text and its index is posted to
            // the main thread.
            if (str == null) {
                return;
            }
            MainHandler.post(new SpeakTask(index, EpubWebViewController.this, str));
        }
    }

    public final class PageWebClient extends WebViewClient {

        @Override
        public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            // Shows the loading overlay and makes later whenReady calls queue until this page
            // finishes.
            EpubWebViewController.this.setLoaded(false);
        }

        @Override
        public final void onPageFinished(WebView webView, String str) {
            EpubWebViewController epubWebViewController = EpubWebViewController.this;

            // The 48, 16 and 120 dp values become pixels; at 2 px per dp the script reads
            // Scroller.setPadding(32,96,32,240);setBodyPadding(32,32,32,240);
            int dpToPixels = UiUtils.dpToPixels(epubWebViewController.webView.getContext(), 48);
            int dpToPixels2 = UiUtils.dpToPixels(epubWebViewController.webView.getContext(), 16);
            int dpToPixels3 = UiUtils.dpToPixels(epubWebViewController.webView.getContext(), 120);

            StringBuilder sb = new StringBuilder();
            sb.append("Scroller.setPadding(");
            sb.append(dpToPixels2);
            sb.append(",");
            sb.append(dpToPixels);
            sb.append(",");
            sb.append(dpToPixels2);
            sb.append(",");
            sb.append(dpToPixels3);
            sb.append(");");
            sb.append("setBodyPadding(");
            sb.append(dpToPixels2);
            sb.append(",");
            sb.append(dpToPixels2);
            sb.append(",");
            sb.append(dpToPixels2);
            sb.append(",");
            sb.append(dpToPixels3);
            sb.append(");");
            epubWebViewController.webView.evaluateJavascript(sb.toString(), null);

            EpubWebViewController epubWebViewController2 = EpubWebViewController.this;
            // Reads the boolean at index 0 of the theme attributes, default false, and recycles
            // the array at once; the appearance property is set only when it is false.
            TypedArray obtainStyledAttributes = epubWebViewController2.webView.getContext()
                    .obtainStyledAttributes(null, ThemeManager.THEME_ATTRS, 0, 0);
            boolean z = obtainStyledAttributes.getBoolean(0, false);
            obtainStyledAttributes.recycle();
            if (!z) {
                // Apply night mode for readium
                epubWebViewController2.setReadiumProperty(ReadiumSetting.appearance,
                        "readium-night-on");
            }

            // Apply font size
            epubWebViewController2.setReadiumProperty(ReadiumSetting.fontSize,
                    ReaderSettings.INSTANCE.getTextSize().percent + "%");

            // A text size of 120 percent goes out as the value "120%". Loaded is set before the
            // queue runs, so an action that calls whenReady runs directly instead of being added
            // to the list being iterated, which the ArrayList iterator would reject.
            EpubWebViewController.this.setLoaded(true);
            EpubWebViewController epubWebViewController3 = EpubWebViewController.this;
            Iterator<Action0<UnitValue>> iterator = epubWebViewController3.pendingActions.iterator();
            while (iterator.hasNext()) {
                iterator.next().invoke();
            }
            // Cleared after the loop, so each queued action runs once per load.
            epubWebViewController3.pendingActions.clear();
        }

        @Override
        public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                          WebResourceError webResourceError) {
            webResourceError.getErrorCode();
            webResourceError.getDescription();
        }

        @Override
        public final void onReceivedError(WebView webView, int errorCode, String description,
                                          String failingUrl) {
        }

        @Override
        public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
                                              WebResourceResponse webResourceResponse) {
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String urlStr) {
            EpubWebViewController epubWebViewControl = EpubWebViewController.this;
            // Always returns true, so the web view never follows a link itself; a URL outside the
            // book's base URL is emitted on shareUri as a Uri.
            if (!urlStr.startsWith(epubWebViewControl.book.manifest.baseUrl)) {
                // url is not part of the book
                UiUtils.emit(epubWebViewControl.fileViewModel.shareUri, Uri.parse(urlStr));
                return true;
            } else {
                // Link inside the book: open the matching chapter
                Iterator<String> it = epubWebViewControl.book.manifest.chapterUrls.iterator();
                // Finds the index of the first chapter URL that prefixes the link, or -1. Example:
                // chapters base/a.xhtml and base/b.xhtml with link base/b.xhtml#n give 1.
                int next = 0;
                while (true) {
                    if (!it.hasNext()) {
                        next = -1;
                        break;
                    } else if (urlStr.startsWith(it.next())) {
                        break;
                    } else {
                        next++;
                    }
                }
                if (next != -1) {
                    EpubFileVM fileViewModel;
                    // A link containing '#' is passed whole with the index; without one, null is
                    // passed and only the index counts. A link matching no chapter is ignored.
                    if (StringHelpers.containsChar(urlStr, '#')) {
                        fileViewModel = epubWebViewControl.fileViewModel;
                    } else {
                        fileViewModel = epubWebViewControl.fileViewModel;
                        urlStr = null;
                    }
                    fileViewModel.requestChapter(next, urlStr);
                }
                return true;
            }
        }
    }

    // Runs the callback now if the page is loaded, otherwise after the page finishes loading
    public final void whenReady(Action0<UnitValue> callback) {
        // Runs on the caller's thread when loaded; queued actions run later inside onPageFinished.
        if (this.loaded) {
            callback.invoke();
        } else {
            this.pendingActions.add(callback);
        }
    }

    // Asks the page for its top element and waits up to one second for JSBridge.receiveTopElement
    public final String getTopElement() {
        // Returns null at once while no page is loaded.
        if (!this.loaded) {
            return null;
        }
        RequestRegistry<String> registry = this.topElementRequests;
        int i;
        RequestRegistry.PendingResult<String> pendingResult;
        // Ids come from nextId under the registry lock; the first call uses 0 and sends
        // getTopElement(0);.
        synchronized (registry) {
            i = registry.nextId;
            registry.nextId = i + 1;
            pendingResult = new RequestRegistry.PendingResult<>(i);
            registry.pending.put(Integer.valueOf(i), pendingResult);
        }
        this.webView.evaluateJavascript("getTopElement(" + i + ");", null);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        String obj = null;
        boolean answered;
        // An answer that arrived before the wait is taken without blocking.
        synchronized (pendingResult) {
            answered = pendingResult.done;
            if (answered) {
                obj = pendingResult.result;
            }
        }
        if (!answered) {
            try {
                // Blocks the caller for up to one second; an interrupt or other exception just
                // ends the wait, and null is returned if no answer came.
                pendingResult.latch.await(1L, timeUnit);
            } catch (Exception e) {
            }
            synchronized (pendingResult) {
                obj = pendingResult.done ? pendingResult.result : null;
            }
        }
        String str = obj;
        synchronized (registry) {
            // Removes the entry even after a timeout, since receiveTopElement only removes ids it
            // answers; without this, unanswered ids would stay in pending.
            registry.pending.remove(Integer.valueOf(pendingResult.id));
        }
        return str;
    }

    public final void setLoaded(boolean z) {
        // 8 is View.GONE and 0 is View.VISIBLE, so the overlay hides once loaded and shows
        // otherwise.
        this.loadingContainer.setVisibility(z ? 8 : 0);
        this.loaded = z;
    }

    public final void setReadiumProperty(ReadiumSetting name, String str) {
        String str2 = name.key;
        // Builds setProperty("key", "value"); with the value inserted as given, e.g. "120%" for
        // the font size.
        this.webView.evaluateJavascript("setProperty(\"" + str2 + "\", \"" + str + "\");", null);
    }
}
