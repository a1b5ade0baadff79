/*
 * Typed flag whose get resolves a value once per shared generation and caches it. A load reads the
 * storage location first, then, when the storage settings allow it, a second provider, and then
 * the default. If the config factory yields an override cache, that cache's entry for this flag
 * decides the result, or the default does when there is no entry. Subclasses supply parse to turn
 * raw stored values into the flag's type. FlagValue.config must be set before any get, and raising
 * the shared generation makes each instance reload on its next get.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.os.UserManager;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

abstract public class FlagValue {
    public final FlagBuilder storage;
    public final String name;
    public final Object defaultValue;
    /**
     * Starts at -1, below the counter's initial 0, so the first get with the counter at 0 loads a
     * value.
     */
    public volatile int cachedGeneration = -1;
    public volatile Object cachedValue;
    /**
     * Shared by all flags; a cached value counts as current while cachedGeneration is at least
     * this counter.
     */
    public static final AtomicInteger generation = new AtomicInteger(0);
    public static final Object lock = new Object();
    /**
     * get throws IllegalStateException while this is null.
     */
    public static volatile FlagConfig config;

    static {
        new AtomicReference<>();
    }

    public FlagValue(final FlagBuilder options, final String name, final Object defaultValue) {
        // Construction fails with IllegalArgumentException when the options carry no location.
        if (!(options.location != null))
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        this.storage = options;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final Object get() {
        final int curGeneration = generation.get();

        // Fast path without a lock; because the fields are volatile, this thread sees values
        // published by another thread.
        if (this.cachedGeneration >= curGeneration) {
            return this.cachedValue;
        }

        synchronized (this) {
            // Rechecked under the lock because another thread may have finished loading while this
            // one waited.
            if (this.cachedGeneration >= curGeneration) {
                return this.cachedValue;
            }
            final FlagConfig config = FlagValue.config;
            if (config == null) {
                throw new IllegalStateException("Must call PhenotypeFlag.init() first");
            }
            String overrideValue = null;
            FlagSource source;
            if (this.storage.location != null) {
                // The settings map is used only when the context has permission for the location;
                // otherwise source stays null and the lookup falls through.
                if (UriPermissions.hasPermission(config.context, this.storage.location)) {
                    source = SettingsMapCache.getInstance(config.context.getContentResolver(), this.storage.location,
                        ChangeListenerHolder.defaultInstance);
                } else {
                    source = null;
                }
            } else {
                final UserManager userManager = UserManagerHolder.userManager;
                if (Build.VERSION.SDK_INT >= 24) {
                    throw null;
                }
                synchronized (UserFlagCache.class) {
                    source = (UserFlagCache) UserFlagCache.cache.getOrDefault(null, null);
                    if (source == null) {
                        final StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

                        try {
                            throw null;
                        } finally {
                            StrictMode.setThreadPolicy(policy);
                        }
                    }
                }
            }

            Object value;
            if (source != null) {
                // A name with no entry leaves value null so that the later stages can supply one.
                final Object raw = source.lookup(this.name);
                if (raw != null) {
                    value = parse(raw);
                } else {
                    value = null;
                }
            } else {
                value = null;
            }

            // Reached only when the storage location produced nothing.
            if (value == null) {
                if (!this.storage.gservicesEnabled) {
                    final Context context = config.context;
                    GservicesProvider provider;
                    synchronized (GservicesProvider.class) {
                        if (GservicesProvider.instance == null) {
                            // The provider is created once and then shared; which constructor runs
                            // depends on whether the permission check returns 0, meaning granted.
                            GservicesProvider.instance = PermissionUtils.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0
                                    ? new GservicesProvider(context) : new GservicesProvider();
                        }
                        provider = GservicesProvider.instance;
                    }
                    final String gservicesValue = provider.lookup(this.storage.gservicesEnabled ? null : this.name);
                    if (gservicesValue != null) {
                        value = parse(gservicesValue);
                    } else {
                        value = null;
                    }
                } else {
                    value = null;
                }

                // The instance default is the last resort in this chain.
                if (value == null) {
                    value = this.defaultValue;
                }
            }

            // When present, this cache replaces the result above. The entry under this flag's
            // name, in the map for the location's URI, is parsed. With no entry the default is
            // used, so a cache without this URI gives the default even when storage held a value.
            OptionalValue optionalValue = (OptionalValue) config.factory.get();
            if (optionalValue.isPresent()) {
                FlagCache flagCache = (FlagCache) optionalValue.get();
                final Uri storageLocation = this.storage.location;
                final String flagName = this.name;
                if (storageLocation != null) {
                    String uri = storageLocation.toString();
                    FlagMap flagMap = (FlagMap) flagCache.uriMaps.getOrDefault(uri, null);
                    if (flagMap != null) {
                        overrideValue = (String) flagMap.getOrDefault("".concat(String.valueOf(flagName)), null);
                    }
                }
                if (overrideValue == null) {
                    value = this.defaultValue;
                } else {
                    value = parse(overrideValue);
                }
            }

            // The value is written before the generation, so an unlocked reader that sees the new
            // generation also sees this value.
            this.cachedValue = value;
            this.cachedGeneration = curGeneration;
            return this.cachedValue;
        }
    }

    /**
     * Converts a raw value, such as a String from the second provider or the override map, into
     * the flag's type.
     */
    public abstract Object parse(Object var1);
}
