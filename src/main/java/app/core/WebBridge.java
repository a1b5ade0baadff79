/*
 * Holds the state for one WebView bridge: its settings lookup, view, name and listener. It also
 * keeps a pending list and a callback map, both empty at construction.
 */
package app.core;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;

public final class WebBridge {
    public final ArrayList pending = new ArrayList();
    public final String name;
    public final String namespace;
    public final WebView webView;
    public final HashMap callbacks = new HashMap();
    public final BridgeListener listener;
    public final SettingLookup scope;

    public WebBridge(SettingLookup scope, WebView webView, String name, BridgeListener listener) {
        this.scope = scope;
        this.webView = webView;
        this.listener = listener;
        this.name = name;
        // The namespace is fixed here and not taken from the constructor arguments.
        this.namespace = "";
    }
}
