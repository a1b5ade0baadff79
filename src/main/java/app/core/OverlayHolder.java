/*
 * Takes an ad controller's view out of its parent ViewGroup. Before doing so it records the layout
 * params, the web view context, the parent and the child position the view had. It then marks the
 * controller as being in an overlay.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class OverlayHolder {

    public final int index;
    public final Context context;
    public final ViewGroup.LayoutParams layoutParams;
    public final ViewGroup parentView;

    public OverlayHolder(AdController adView) throws WebViewUnavailableException {
        this.layoutParams = adView.getLayoutParams();
        final ViewParent webView1Parent = adView.getParent();

        this.context = adView.getWebViewContext();

        if (webView1Parent != null && (webView1Parent instanceof ViewGroup)) {

            final ViewGroup webView1Parent2 = (ViewGroup) webView1Parent;
            this.parentView = webView1Parent2;
            // The index must be read before removeView, because after removal indexOfChild would
            // no longer find the view.
            this.index = webView1Parent2.indexOfChild(adView.getView());
            this.parentView.removeView(adView.getView());
            adView.setInOverlay(true);

        } else {
            // Here nothing has been removed and the controller is not marked, although
            // layoutParams and context were already read.
            throw new WebViewUnavailableException("Could not get the parent of the WebView for an overlay.");
        }
    }

}
