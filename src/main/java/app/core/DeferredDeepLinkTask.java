/*
 * Handles the outcome of the network request for a deferred deep link, as a Runnable built from
 * the status code, exception, body and headers. Only statuses 200, 204 and 304 without an
 * exception go further. For those, the deferred flag is set and the body is parsed as JSON for
 * deeplink, gclid and timestamp. A link that resolves to at least one VIEW activity is logged as a
 * campaign event, saved to shared preferences and announced by broadcast. Every other path logs at
 * verbose, warn or error level and returns.
 */
package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredDeepLinkTask implements Runnable {

	public final DeferredClient client;
	public final int statusCode;
	public final Exception exception;
	public final byte[] body;
	public final Map headers;

	public DeferredDeepLinkTask(
			DeferredClient client,
			int i,
			IOException e,
			byte[] bs,
			Map map) {
		this.client = client;
		this.statusCode = i;
		this.exception = e;
		this.body = bs;
		this.headers = map;
	}

	@Override
	public final void run() {
		DeferredClient client = this.client;
		int i = this.statusCode;
		Exception exception = this.exception;
		byte[] responseBody = this.body;
		AnalyticsApp app = (AnalyticsApp) client.owner.context;
		// Any other status warns and returns before the deferred flag is set. For example, 500
		// leaves the flag untouched.
		if (i != 200 && i != 204) {
			if (i != 304) {
				app.getLogger().warn.log(i, exception, "Network Request for Deferred Deep Link failed. response, exception");
				return;
			}

			i = 304;
		}

		// An accepted status that still carries an exception skips all of this and reaches the
		// warning at the end.
		if (exception == null) {
			// Set before the body is examined, so it stays set even when the body is empty,
			// unparseable or holds no link.
			app.getPrefs().deferredFlag.set(true);
			if (responseBody != null && responseBody.length != 0) {
				// Decoded with the platform's default charset.
				String str = new String(responseBody);
				try {
					JSONObject json = new JSONObject(str);
					// Missing keys fall back to an empty string for the link and gclid, and to 0.0
					// for the timestamp.
					String deepLink = json.optString("deeplink", "");
					String gclid = json.optString("gclid", "");
					double timestamp = json.optDouble("timestamp", 0.0d);
					if (TextUtils.isEmpty(deepLink)) {
						app.getLogger().verbose.log("Deferred Deep Link is empty.");
					} else {
						BaseServiceImpl service = app.getService();
						AnalyticsApp context = service.service;
						if (!TextUtils.isEmpty(deepLink)) {
							List<ResolveInfo> activities = context.context.getPackageManager()
									.queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
							if (activities != null && !activities.isEmpty()) {
								Bundle bundle = new Bundle();
								bundle.putString("gclid", gclid);
								bundle.putString("_cis", "ddp");
								// The event is logged before the link is saved, so it is recorded
								// even when the save fails.
								app.events.logEvent("auto", "_cmp", bundle);
								BaseServiceImpl service2 = app.getService();
								String str2 = deepLink;
								if (TextUtils.isEmpty(deepLink)) {
									return;
								}
								try {
									SharedPreferences.Editor editor = service2.service.context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
									editor.putString("deeplink", str2);
									// The double is stored as its raw IEEE bits in a long; a
									// reader must use Double.longBitsToDouble to get the timestamp
									// back.
									editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
									// commit writes synchronously. The broadcast is sent only
									// after a successful write, so a receiver can read the saved
									// link.
									if (!editor.commit()) {
										return;
									}
								} catch (RuntimeException e) {
									service2.service.getLogger().error.logException(e, "Failed to persist Deferred Deep Link. exception");
									return;
								}

								// The broadcast carries no extras; the link itself is only in the
								// preferences file.
								Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
								service2.service.context.sendBroadcast(intent);
								return;
							}
						}
						app.getLogger().warn.log(gclid, deepLink, "Deferred Deep Link validation failed. gclid, deep link");
					}
				} catch (JSONException e2) {
					app.getLogger().error.logException(e2, "Failed to parse the Deferred Deep Link response. exception");
				}
			} else {
				app.getLogger().verbose.log("Deferred Deep Link response empty.");
			}
			return;
		}

		app.getLogger().warn.log(i, exception, "Network Request for Deferred Deep Link failed. response, exception");
	}

}
