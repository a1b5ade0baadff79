package app.core;

import android.net.Uri;
import android.webkit.WebResourceResponse;

public final class BrowserHomeHandler implements WebResourceResolver {
    public final AssetLoader.AssetsHandler assetsHandler = new AssetLoader.AssetsHandler(AppContext.get());

    @Override
    public final WebResourceResponse resolve(Uri uri) {
        if (Objects2.areEqual(uri.getScheme(), "browser") && Objects2.areEqual(uri.getHost(), "home")) {
            String path = uri.getPath();
            if (path == null) {
                path = "";
            }
            return path.length() == 0 ? this.assetsHandler.handle("/browser/home/home.html")
                    : this.assetsHandler.handle("/browser/home/".concat(path));
        }
        return null;
    }
}
