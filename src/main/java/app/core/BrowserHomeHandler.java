package app.core;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import androidx.webkit.WebViewAssetLoader;

import java.util.Objects;

/**
 * Serves browser://home and its files from the app's assets under browser/home.
 */
public final class BrowserHomeHandler implements WebResourceResolver {
    public final WebViewAssetLoader.AssetsPathHandler assetsHandler;

    public BrowserHomeHandler(Context context) {
        this.assetsHandler = new WebViewAssetLoader.AssetsPathHandler(context);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(Uri uri) {
        if (Objects.equals(uri.getScheme(), "browser") && Objects.equals(uri.getHost(), "home")) {
            String path = uri.getPath();
            if (path == null) {
                path = "";
            }
            return path.length() == 0 || path.equals("/") ? this.assetsHandler.handle("browser/home/home.html")
                    : this.assetsHandler.handle("browser/home" + path);
        }
        return null;
    }
}
