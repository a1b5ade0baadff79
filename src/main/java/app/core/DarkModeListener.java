package app.core;

import android.os.Build;
import android.webkit.WebSettings;

import eltatro.T2S.browser.webview.BrowserViewImpl;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class DarkModeListener extends CallbackBase {
    public final BrowserViewImpl browserView;

    /**
     * The owner lifecycle is not stored; only the second lifecycle goes to the base class.
     */
    public DarkModeListener(Lifecycle owner, Lifecycle lifecycle, BrowserViewImpl browserView) {
        super(lifecycle);
        this.browserView = browserView;
    }

    @Override
    public final void applyDarkMode(Object obj) {
        boolean booleanValue = (Boolean) obj;
        // Starts at 0, which the force-dark branch keeps when the argument is false; true switches
        // it to 2.
        int forceDarkMode = 0;
        // Algorithmic darkening replaces force dark on API 29+ where available.
        if (Build.VERSION.SDK_INT >= 29 && ContextCompat.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            if (ContextCompat.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                WebSettings settings = this.browserView.webView.getSettings();
                // Even after the support check, the feature flag is checked again and throws
                // UnsupportedOperationException instead of silently ignoring the request.
                if (!WebFeatureFlags.ALGORITHMIC_DARKENING.isSupported()) {
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                }
                // Converts the platform WebSettings through the glue's converter and casts the
                // result to the settings boundary interface. The dark-mode flag is then set on
                // that boundary object.
                ProxyUtil.castToBoundary(WebSettingsBoundaryInterface.class,
                        ((WebkitToCompatConverterBoundaryInterface) WebViewGlue.HOLDER.instance.converter).convertSettings(settings))
                        .setAlgorithmicDarkeningAllowed(booleanValue);
            }
        } else if (ContextCompat.isFeatureSupported("FORCE_DARK")) {
            WebSettings settings = this.browserView.webView.getSettings();
            // Example: true gives setForceDark(2) and false gives setForceDark(0).
            if (booleanValue) {
                forceDarkMode = 2;
            }
            WebFeatureFlag forceDark = WebFeatureFlags.FORCE_DARK;
            if (!forceDark.isSupported()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            ProxyUtil.castToBoundary(WebSettingsBoundaryInterface.class,
                    ((WebkitToCompatConverterBoundaryInterface) WebViewGlue.HOLDER.instance.converter).convertSettings(settings))
                    .setForceDark(forceDarkMode);
        }
    }
}
