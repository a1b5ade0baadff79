/*
 * Callable with two jobs chosen by mode: applying a fixed set of WebView settings for a given
 * context, or wrapping a request context and string into a request info holder.
 */
package app.core;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.concurrent.Callable;

public final class WebSettingsSetup implements Callable {

    // 0: configure web settings, otherwise: build a request info holder
    public final int mode;

    /**
     * Mode 0: the WebSettings; otherwise the request context.
     */
    public final Object first;

    /**
     * Mode 0: the context; otherwise the request string.
     */
    public final Object second;

    public WebSettingsSetup(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object call() {
        if (this.mode != 0) {
            return new RequestInfoHolder(new RequestInfo((RequestContext) this.first, (String) this.second));
        }
        WebSettings webSettings = (WebSettings) this.first;
        Context context = (Context) this.second;
        AdsUtilities utils = AdsRuntime.utils;
        webSettings.setDatabasePath(context.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pinch zoom stays on through built-in zoom while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        if (((Boolean) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.TEXT_ZOOM_ENABLED)).booleanValue()) {
            // Text zoom is pinned at 100 percent only when the flag is set; otherwise it is left
            // unchanged.
            webSettings.setTextZoom(100);
        }
        webSettings.setAllowContentAccess(false);
        return Boolean.TRUE;
    }
}
