/*
 * Handle pairing a key with its store and with the item key used as its executor; observer and
 * callback are built per handle around it.
 */
package app.core;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.Executor;

public	final	class	CacheHandle{
	public	final	String key;
	public	final	Executor executor;
	public	final HandleStore store;
	public	CacheHandle(String key, HandleStore store, Key itemKey){
		this.key = key;
		this.store = store;
		executor = itemKey;
	}
	
	public	HandleState state;
	public	final	HandleObserver observer = new HandleObserver(this);
	public	final	HandleCallback	callback = new HandleCallback(this);
	
	/**
	 * True only for a non-null map whose hashCode entry is a non-empty string equal to key.
	 */
	public	static	boolean	matchesHashCode(CacheHandle handle, Map map) {
		if (map != null) {
			String hashCode = (String) map.get("hashCode");
			if (!TextUtils.isEmpty(hashCode)) {
				return hashCode.equals(handle.key);
			}
		}
		return false;
	}
}
