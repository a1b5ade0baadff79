/*
 * Serves web requests from the app's assets by adding a browser folder prefix to each path and
 * passing it to an assets handler.
 */
package app.core;

import android.content.Context;
import android.webkit.WebResourceResponse;

import androidx.webkit.WebViewAssetLoader;

public final class WebResourceLoader implements WebViewAssetLoader.PathHandler
{
    public final WebViewAssetLoader.AssetsPathHandler loader;

    public WebResourceLoader(Context context) {
        // Uses the application context so the handler does not keep an activity alive.
        this.loader = new WebViewAssetLoader.AssetsPathHandler(context.getApplicationContext());
    }

    @Override
    public final WebResourceResponse handle(String path) {
        boolean nonEmpty = true;
        if(path.length() <= 0) {
            nonEmpty = false;
        }

        String prefix = "browser/";
        // A leading slash keeps its slash before the prefix: "/a.html" becomes "/browser/a.html",
        // "a.html" becomes "browser/a.html", and an empty path becomes "browser/".
        if (nonEmpty && path.charAt(0) == '/') {
            prefix = "/browser";
        }
        return this.loader.handle(prefix + path);
    }
}
