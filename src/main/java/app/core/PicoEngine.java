/*
 * Fixes the engine type at 1, marks the engine as built in and reports a fixed package name. All
 * cache, API and tag settings go unchanged to the parent constructor.
 */
package app.core;

public final class PicoEngine extends PlaybackDevice {

    public PicoEngine(int cacheSize, int cacheCodecPrefetchCount, int preferredTargetApi, String tag,
                      String appMajorVersion, boolean allowCacheIfNoApiCompile) {
        super(cacheSize, cacheCodecPrefetchCount, preferredTargetApi, tag, appMajorVersion, allowCacheIfNoApiCompile);
    }

    @Override
    public final int getEngineType() {
        return 1;
    }

    @Override
    public final String getPackageName() {
        return "com.svox.pico";
    }

    @Override
    public final boolean isBuiltIn() {
        return true;
    }
}
