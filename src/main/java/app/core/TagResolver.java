/*
 * Looks up an ad service by tag in a lazy registry cache and wraps it, together with a new
 * delegating listener and the tag, in the result. A tag the cache does not hold yields null.
 */
package app.core;

import org.json.JSONObject;

public final class TagResolver implements TagProvider {
    public final LazyCache registry;

    public TagResolver(LazyCache registry) {
        this.registry = registry;
    }

    @Override
    public final TaggedValue3 resolve(String tagId, JSONObject config) {
        LazyCache lazy = registry;
        RemoteAdService service = null;
        // containsKey is checked first, but a key mapped to null still ends in a null result.
        if (lazy.cache.containsKey(tagId)) {
            service = (RemoteAdService) lazy.cache.get(tagId);
        }
        if (service == null) return null;
        DelegatingAdListener listener = new DelegatingAdListener();
        return new TaggedValue3(service, listener, tagId);
    }
}
