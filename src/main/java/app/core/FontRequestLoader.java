/*
 * Each load call first normalizes the request, style, weight and italic flag through fontMatcher
 * and prepares the platform, then builds a cache key from the results. loadOrFetch returns a
 * still-valid cached result. Otherwise it drops any stale entry and loads through a LoadTask with
 * a FetchAction, outside the cache lock. It then caches the result only if it is valid and no
 * other entry arrived meanwhile. Load failures are rethrown as IllegalStateException.
 */
package app.core;

/**
 * Resolves font requests through a cache and loads the font when no valid cached result exists.
 */
public final class FontRequestLoader implements FontRequest.FontLoaderCallback {
	public final PlatformSource platform;
	public final FontMatcher fontMatcher;

	public final FontCache cache;
	public final CoroutineSetup fontResolver;

	public final PendingMap pendingRequests;

	public FontRequestLoader(AndroidPlatformSource platformSource, AndroidFontMatcher fontMatcher) {
		FontCache cache = ResourceHolder.fontCache;
		CoroutineSetup fontResolver = new CoroutineSetup(ResourceHolder.resolverContext);
		PendingMap pendingRequests = new PendingMap();

		this.platform = platformSource;
		this.fontMatcher = fontMatcher;
		this.cache = cache;
		this.fontResolver = fontResolver;
		this.pendingRequests = pendingRequests;

		new ResultMapper2(this);
	}

	@Override
	public final FontResult load(FontRequest fontRequest, FontStyle style, int weight, int italic) {
		FontRequest fontMatched = this.fontMatcher.matchRequest(fontRequest);
		FontStyle styleMatched = this.fontMatcher.matchStyle(style);
		int weightMatched = this.fontMatcher.matchWeight(weight);
		int italicMatched = this.fontMatcher.matchItalic(italic);
		this.platform.prepare();
		// The fifth key component is always null on this path.
		FontCacheKey key = new FontCacheKey(fontMatched, styleMatched, weightMatched, italicMatched, null);
		return this.loadOrFetch(key);
	}

	public final FontResult loadOrFetch(FontCacheKey key) {
		final FontCache fontCache = this.cache;
		final LoadTask task = new LoadTask(this, key);
		FontResult result;
		synchronized (fontCache.lock) {
			result = fontCache.store.get(key);
			if (result != null) {
				if (result.isValid()) {
					return result;
				}

				// Drop the stale entry before loading again
				fontCache.store.remove(key);
			}
		}

		try {
			// The lock is not held while loading, so other threads can use the cache meanwhile.
			// Two callers may load the same key at once, and each gets its own result.
			result = (FontResult) task.invoke(new FetchAction(fontCache, key));
		} catch (Exception e) {
			throw new IllegalStateException("Could not load font", e);
		}

		synchronized (fontCache.lock) {
			// An entry stored by another thread during the load is kept. Invalid results are
			// returned but never cached, so the next call loads again.
			if (fontCache.store.get(key) == null && result.isValid()) {
				fontCache.store.put(key, result);
			}
		}
		return result;
	}
}
