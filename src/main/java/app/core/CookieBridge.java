/*
 * Handles a parameter map by changing WebView cookies for the URL stored under COOKIE_URL in the
 * shared tertiary store. When the map has a non-null "clear" entry, it reads that URL's cookie
 * string, splits it on ';' into parts, and takes the first piece of each part's '=' split as a
 * name. It then writes that name followed by the COOKIE_CLEAR_SUFFIX value back for the URL.
 * Otherwise it sets the map's "cookie" value as a cookie for that URL. Nothing happens when no
 * CookieManager was obtained.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CookieBridge implements ParamsCallback {
    public final CookieManager cookieManager = AppContainer.INSTANCE.webViews.cookieManager();

    public CookieBridge(Context context) {
    }

    @Override
    public final void accept(HashMap map) {
        FlagKey flagKey;
        if (this.cookieManager == null) return;
        // Only the presence of "clear" matters. Its value is never read, and the "cookie" entry is
        // ignored in this branch.
        if ((String) map.get("clear") != null) {
            flagKey = FlagKeys.COOKIE_URL;
            String url = (String) SharedServices.DEFAULT.tertiaryStore.get(flagKey);
            String output = this.cookieManager.getCookie(url);
            // getCookie can return null, for example when the URL has no cookies, and then nothing
            // is rewritten.
            if (output != null) {
                // split the cookie header into its "name=value" parts
                SingleCharMatcher yum = new SingleCharMatcher(';');
                Iterator dunno = new SettingLookup(new ValueHolder3(7, yum)).iterate(output);
                ArrayList parts = new ArrayList();
                while (dunno.hasNext()) {
                    parts.add((String) dunno.next());
                }
                List splittedCookie = Collections.unmodifiableList(parts);
                for (int i = 0; i < splittedCookie.size(); i++) {
                    String cookiePart = (String) splittedCookie.get(i);
                    SingleCharMatcher nuhuh = new SingleCharMatcher('=');
                    SettingLookup lookup = new SettingLookup(new ValueHolder3(7, nuhuh));
                    Iterator pieces = lookup.iterate(cookiePart);
                    // If a part yields no pieces, this exception ends the whole loop. Parts before
                    // it have already been rewritten and later ones are left as they were.
                    if (!pieces.hasNext()) {
                        throw new IndexOutOfBoundsException("position (0) must be less than the number of elements that remained (0)");
                    }
                    String name = (String) pieces.next();
                    CookieManager cm = this.cookieManager;
                    StringBuilder sb = new StringBuilder();
                    flagKey = FlagKeys.COOKIE_CLEAR_SUFFIX;
                    sb.append(name);
                    sb.append((String) SharedServices.DEFAULT.tertiaryStore.get(flagKey));
                    // Example: a part "sid=abc" gives name "sid", and the cookie written is "sid"
                    // followed by the suffix string.
                    cm.setCookie(url, sb.toString());
                }
            }
        } else {
            String key = (String) map.get("cookie");
            // A null or empty "cookie" value leaves cookies unchanged.
            if (TextUtils.isEmpty(key)) return;
            CookieManager cm2 = this.cookieManager;

            flagKey = FlagKeys.COOKIE_URL;
            cm2.setCookie((String) SharedServices.DEFAULT.tertiaryStore.get(flagKey), key);
        }
    }
}
