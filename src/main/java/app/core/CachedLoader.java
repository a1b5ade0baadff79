package app.core;

/**
 * Wraps a ResultProvider and remembers the LoadComponent of the most recent load so provide() can
 * return it.
 */
public final class CachedLoader implements ResultProvider {
    public LoadComponent cachedValue;
    public final ResultProvider delegate;

    public CachedLoader(ProviderResolver providerResolver) {
        this.delegate = providerResolver;
    }

    @Override
    public final AdRequest load(EventInterceptor interceptor, LoadOptions options) {
        // Plain loads pass no component; loadWithCache then looks it up from the options.
        return loadWithCache(interceptor, options, null);
    }

    public final synchronized AdRequest loadWithCache(EventInterceptor interceptor, LoadOptions options, LoadComponent component) {
        // Stored before loading so provide() sees the component even while the load is in
        // progress; guarded by this object's lock. Without one given, the component is looked up
        // from the options by the interceptor's key.
        if (component == null) {
            component = (LoadComponent) options.lookup((ResolverKey) interceptor.key).get();
        }
        this.cachedValue = component;
        // A cached ad short-cuts the delegate and goes straight through the component's pipeline
        if (((CachedAd) interceptor.cachedAd) != null) {
            LoadPipeline pipeline = component.pipeline();
            return pipeline.finish(pipeline.transform(AppUtils3.adapt((CachedAd) interceptor.cachedAd)));
        }
        return ((ProviderResolver) this.delegate).resolve(interceptor, options, component);
    }

    @Override
    public final Object provide() {
        LoadComponent value;
        // Locked to read the value written under the synchronized load.
        synchronized (this) {
            value = this.cachedValue;
        }
        return value;
    }
}
