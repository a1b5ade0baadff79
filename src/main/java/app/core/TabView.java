package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import eltatro.T2S.browser.model.Tab;
import eltatro.T2S.browser.webview.BrowserViewImpl;

/**
 * Operations a browser tab exposes over its web view: navigation, state save and restore,
 * scripting and listeners.
 */
public interface TabView extends LifecycleOwnerProvider {

    void reload();

    boolean isSecure();

    void stopLoading();

    boolean canGoForward();

    /**
     * Takes a bundle as produced by saveState.
     */
    void restoreState(final android.os.Bundle inState);

    void hideFindDialog();

    void setDownloadListener(DisplayInfo callback);

    Bitmap getFavicon();

    void setSpeakData(final Tab.SpeakDataModel.SpeakTextUpdater extraData);

    void setTitle(final CharSequence newTitle);

    void evaluateScript(final String script);

    void clearCache();

    boolean canGoBack();
    Bitmap getIcon();

    void clearHistory();

    void setSpeakListener(LifecycleWrapper listener, SwipeRefreshTransitionHelper cfgWindows);

    void setWebListener(final WebClientListener.PendingRequest request);

    void resume();

    String getUrl();

    void destroy();

    void pause();
    /**
     * Suspending-style call: takes a continuation for the homepage string and returns an object to
     * the caller.
     */
    Object loadHomepage(Continuation<? super String> cb);

    void goBack();

    boolean isIncognito();

    void pauseTimers();

    void addJavascriptHandler(final String name, final JavascriptBridge.Handler callback);

    Bundle saveState();

    boolean isLoading();

    /**
     * Events a tab reports to its owner while pages load, navigate, fail or request files and
     * downloads.
     */
    interface WebClientListener {
        /**
         * Returning true claims the chooser request.
         */
        boolean onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
        boolean onMessage(PendingRequest request);
        void onHistoryUpdate(WebView view, String url);
        void onProgress(int newProgress);
        void onUrlChanged(WebView webView, String url, boolean isLoading);
        void onPageFinished(String host, String title);
        /**
         * Returning true stops the web view from loading the URL itself.
         */
        boolean shouldOverrideUrl(NavigationRequest url);
        void onPageStarted(String host, String title);
        void onDownloadRequested(Uri uri, Boolean isOtr);
        void onReceivedTitle(String title);
        void onLoadResource(WebView view, String url);
        void onPageIcon(WebView view, Bitmap icon);
        void onReceivedError(int errorCode, CharSequence description, String failingUrl, boolean cancelled);
        void onPageReady(WebView view);

        /**
         * Pairs the URL with the platform message it arrived in.
         */
        final class PendingRequest {
            public final String url;
            public final Message message;

            public PendingRequest(String url, Message message) {
                this.url = url;
                this.message = message;
            }
        }
    }

    /**
     * Builds the concrete browser view from a normal and an incognito lifecycle provider plus a
     * listener.
     */
    interface TabFactory {
        BrowserViewImpl create(LifecycleOwnerProvider thisProvider, LifecycleOwnerProvider incognitoStartProvider, Tab.BrowserListener listener);
    }
}
