/*
 * Ties a BrowserView's lifecycle to whether its WebView is in a window: attaching starts the
 * lifecycle owner and detaching stops it. Both steps are skipped once the BrowserView is
 * destroyed, so late attach or detach events after destruction leave the lifecycle alone.
 */
package eltatro.T2S.browser.webview;

import android.view.View;

import l.LifecycleChecks;
import l.TouchWebView;

/**
 * 当 WebView 附加状态改变时的监听器
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final View webView;
    public final BrowserView browserView;

    public AttachStateListener(View webView, BrowserView browserView) {
        this.webView = webView;
        this.browserView = browserView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        TouchWebView it = (TouchWebView) webView;
        if (LifecycleChecks.isNotDestroyed(browserView)) {
            // 启动生命周期拥有者
            browserView.lifecycleOwner.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        TouchWebView it = (TouchWebView) webView;
        if (LifecycleChecks.isNotDestroyed(browserView)) {
            // 停止生命周期拥有者
            browserView.lifecycleOwner.stop();
        }
    }
}
