/*
 * Builds data sources for a player owner in two flavors: getService makes an HTTP source through a
 * builder, and getConfig makes a TrackedDataSource. Both copy the connect and read timeouts from
 * the owner's config, and both pass the owner as listener only when enabled is true.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class DataSourceProvider implements ConfigSource, ServiceProvider {
    public final MediaPlayerBase owner;
    public final String tag;
    public final boolean enabled;

    public DataSourceProvider(MediaPlayerBase owner, String tag, boolean enabled) {
        this.owner = owner;
        this.tag = tag;
        this.enabled = enabled;
    }

    @Override
    public final DataSource2 getService() {
        // The owner is cast to ExtractorsLoader, so another MediaPlayerBase type throws
        // ClassCastException here.
        ExtractorsLoader lmp = (ExtractorsLoader) owner;
        String tag = this.tag;
        boolean enabled = this.enabled;
        HttpSourceBuilder builder = new HttpSourceBuilder();
        builder.tag = tag;
        builder.listener = true == enabled ? lmp : null;
        PlayerConfig cfg = lmp.config;
        builder.connectTimeout = cfg.connectTimeout;
        builder.readTimeout = cfg.readTimeout;
        builder.followRedirects = true;
        return builder.getService();
    }

    @Override
    public final SourceConfig getConfig() {
        // This path instead requires the owner to be a StreamingPlayer.
        StreamingPlayer lmp = (StreamingPlayer) owner;
        String tag = this.tag;
        boolean enabled = this.enabled;
        StreamingPlayer target = true == enabled ? lmp : null;
        PlayerConfig cfg = lmp.config;
        TrackedDataSource provider = new TrackedDataSource(tag, target, cfg.connectTimeout, cfg.readTimeout, cfg.requestOption);
        // Each new provider is recorded in the owner's sources list through a WeakReference, so
        // that list alone does not keep it reachable.
        lmp.sources.add(new WeakReference(provider));
        return provider;
    }
}
