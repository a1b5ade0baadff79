/*
 * Read-only view of the fields of a RequestParams. The keyword, test device and blocked-type sets
 * and the custom target map are wrapped as unmodifiable views. Callers cannot change them through
 * this object, but later changes to the params' collections still show through. The date, the
 * items and both Bundles are shared as they are.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class RequestOptions {
	public final Date date;
	public final ArrayList items;
	public final int requestType;
	public final Set keywords;
	public final Bundle networkExtras;
	public final Map customTargets;
	public final int mode;
	public final Set testDeviceIds;
	public final Bundle customExtras;
	public final Set blockedTypes;
	public final boolean autoRefresh;
	public final int timeout;

	public RequestOptions(RequestParams params) {
		this.date = params.date;
		this.items = params.items;
		this.requestType = params.requestType;
		// A null set or map in params makes these wrappers throw NullPointerException.
		this.keywords = Collections.unmodifiableSet(params.keywords);
		this.networkExtras = params.networkExtras;
		this.customTargets = Collections.unmodifiableMap(params.customTargets);
		this.mode = params.mode;
		this.testDeviceIds = Collections.unmodifiableSet(params.testDeviceIds);
		this.customExtras = params.customExtras;
		this.blockedTypes = Collections.unmodifiableSet(params.blockedTypes);
		this.autoRefresh = params.autoRefresh;
		this.timeout = params.timeout;
	}
}
