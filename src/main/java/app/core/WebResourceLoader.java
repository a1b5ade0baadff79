package app.core;

import android.content.Context;
import android.webkit.WebResourceResponse;

public final class WebResourceLoader implements WebAssetLoader.Handler
{
    public final WebAssetLoader.Loader loader;

    /**
     * Holds the application context, so the loader does not keep an activity alive.
     */
    public WebResourceLoader(Context context) {
        this.loader = new WebAssetLoader.Loader(context.getApplicationContext());
    }

    @Override
    public final WebResourceResponse load(String path) {
        boolean nonEmpty = true;
        // An empty path gets the "browser/" prefix and skips the charAt(0) check, which would
        // otherwise throw.
        if(path.length() <= 0) {
            nonEmpty = false;
        }

        String prefix = "browser/";
        // A leading slash switches the prefix to "/browser", so the path keeps a single separator
        // when joined.
        if (nonEmpty && path.charAt(0) == '/') {
            prefix = "/browser";
        }
        return this.loader.load(Analytics.join(prefix, path));
    }
}
