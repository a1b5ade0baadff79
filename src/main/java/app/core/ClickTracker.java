/*
 * Sends a clicked navigation URL to click tracking. Tracking is active when the bridge exists with
 * its settings enabled, or when the tracking config has its flag set. If the bridge exists it
 * handles the click itself. Otherwise each non-empty URL template in the config has
 * {NAVIGATION_URL} replaced by the encoded URL and is pinged. shouldSkip reports whether tracking
 * is inactive or has been switched off with skipTracking.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public final class ClickTracker {
   public final Context context;
   public final WebViewBridge gmsClient;
   public boolean skipTracking;
   public final ParcelableResult trackingConfig;

   public ClickTracker(Context context, WebViewBridge gmsClient) {
      this.context = context;
      this.gmsClient = gmsClient;
      this.trackingConfig = new ParcelableResult(Collections.emptyList(), false);
   }

   public final void sendClickUrl(String url) {
      WebViewBridge client = this.gmsClient;
      // Same activity test as in shouldSkip; when tracking is inactive the click is dropped.
      if (!(client != null && client.getSettings().enabled || this.trackingConfig.hasFlag)) {
         return;
      }

      // A null URL becomes empty, so the encode and replace calls below receive a string.
      if (url == null) {
         url = "";
      }

      WebViewBridge bridge = this.gmsClient;
      // The bridge takes precedence: when it is present, the template list is never used.
      if (bridge != null) {
         bridge.handleClick(url, null, 3);
         return;
      }

      ParcelableResult config = this.trackingConfig;
      if (config.hasFlag) {
         List items = config.items;
         if (items != null) {
            for (String template : (List<String>) items) {
               if (!TextUtils.isEmpty(template)) {
                  // The URL is percent-encoded before substitution, so "a b" goes into the
                  // template as "a%20b".
                  String target = template.replace("{NAVIGATION_URL}", Uri.encode(url));
                  DeviceUtils deviceUtils = AppContainer.instance.deviceUtils;
                  DeviceUtils.pingUrl(this.context, "", target);
               }
            }
         }
      }
   }

   public final boolean shouldSkip() {
      WebViewBridge client = this.gmsClient;
      // Returns true when tracking is inactive, or when it is active but skipTracking is set.
      return !(client != null && client.getSettings().enabled || this.trackingConfig.hasFlag) || this.skipTracking;
   }
}
