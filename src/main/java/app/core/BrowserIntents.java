/*
 * Helpers for finding which installed activity would handle an intent. findDefaultBrowser returns
 * the system's resolved activity only when that activity is also among the queried candidates, and
 * adds every candidate to the caller's list. withComponentOf copies an intent and pins the copy to
 * one resolved activity.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class BrowserIntents {

	public static final Intent withComponentOf(Intent source, ResolveInfo resolveInfo) {
		// The source intent is copied, so it stays unchanged while the copy is bound to exactly
		// that package and class.
		Intent intent = new Intent(source);
		ActivityInfo activityInfo = resolveInfo.activityInfo;
		intent.setClassName(activityInfo.packageName, activityInfo.name);
		return intent;
	}

	/**
	 * Returns null when there is no package manager, no candidates, no resolved default, no match,
	 * or on any exception. Failures are logged rather than thrown.
	 */
	public static final ResolveInfo findDefaultBrowser(Intent intent, ArrayList<ResolveInfo> arrayList, Context context) {
		ResolveInfo resolveForIntent = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager == null)
				return null;

			List<ResolveInfo> resolversForIntent = packageManager.queryIntentActivities(intent, 65536);
			ResolveInfo defaultResolver = packageManager.resolveActivity(intent, 65536);
			if (resolversForIntent != null && defaultResolver != null) {
				for (int index = 0; index < resolversForIntent.size(); index++) {
					ResolveInfo resolveInfo = resolversForIntent.get(index);
					// Candidates are matched by activity class name only. If the resolved default
					// is not among them, for example a chooser, no match is found and null is
					// returned.
					if (defaultResolver.activityInfo.name.equals(resolveInfo.activityInfo.name)) {
						resolveForIntent = defaultResolver;
						break;
					}
				}
			}
			// Candidates are appended whether or not a default matched, so the caller's list is
			// filled even when the method returns null.
			arrayList.addAll(resolversForIntent);
		} catch (Throwable e) {
			AppContainer.instance.logger.error("OpenSystemBrowserHandler.getDefaultBrowserResolverForIntent", e);
		}

		return resolveForIntent;
	}
}
