/*
 * URL pinger that returns true for oda-scheme URLs without calling the base implementation. It
 * passes every other URL to BasicUrlPinger.
 */
package app.core;

import android.net.Uri;

public final class OdaUrlPinger extends BasicUrlPinger {
    public OdaUrlPinger(String str) {
        super(str);
    }

    @Override // app.core.BasicUrlPinger
    public final boolean pingUrl(String str) {
        Logger3.log("LeibnizHttpUrlPinger pinging URL: " + str);
        // The comparison is case-sensitive, so a scheme written as "ODA" falls through to the base
        // pinger.
        if ("oda".equals(Uri.parse(str).getScheme())) {
            return true;
        }
        Logger3.log("URL does not match oda:// scheme, falling back on HttpUrlPinger");
        return super.pingUrl(str);
    }
}
