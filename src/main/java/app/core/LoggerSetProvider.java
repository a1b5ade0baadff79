/*
 * Provider whose kind selects what get() builds: a non-zero kind builds a ScheduledTaskProvider,
 * while kind 0 builds the set of event listeners, which holds one registration when the logging
 * flag is on and is empty otherwise. Each branch casts the stored providers to the concrete module
 * types it needs.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class LoggerSetProvider implements ProviderFactory {
    public final int kind;
    public final Provider3 primary;
    public final Provider3 context;
    public final Provider3 clock;
    public final Provider3 config;

    public LoggerSetProvider(ProviderFactory primary, Provider3 context, Provider3 clock, Provider3 config, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.context = context;
        this.clock = clock;
        this.config = config;
    }

    @Override
    public final Object get() {
        if (this.kind != 0) {
            Dispatcher dispatcher = DispatcherHolder.dispatcher;
            SharedHelpers.checkNotNull(dispatcher);
            SignalSource source = (SignalSource) this.context.get();
            AdsConfig adsConfig = ((AdsHolder) this.clock).getConfig();
            String value = (String) this.config.get();
            return new ScheduledTaskProvider(dispatcher, source, adsConfig, value);
        }
        String identifier = ((RequestConfig) ((ConfigModule) this.primary).component.value).identifier;
        SharedHelpers.checkNotNull(identifier);
        Context appContext = ((ContextModule) this.context).getContext();
        Dispatcher dispatcher = DispatcherHolder.dispatcher;
        SharedHelpers.checkNotNull(dispatcher);
        Map map = ((MapProvider) this.config).get();
        Flag flag = Flags.clearcutLogging;
        Set set;
        if ((Boolean) FlagConfig.INSTANCE.values.read(flag)) {
            ClearcutLogger logger = new ClearcutLogger(new LoggerBackend(appContext));
            // The identifier is applied under the logger's lock and only while the logger is
            // enabled; a NullPointerException from modify is reported and swallowed so the
            // listener set is still built.
            synchronized (logger) {
                if (logger.enabled) {
                    try {
                        logger.builder.modify(identifier);
                    } catch (NullPointerException e) {
                        AdsRuntime.INSTANCE.errorReporter.report("AdMobClearcutLogger.modify", e);
                    }
                }
            }
            ClearcutEventLogger eventLogger = new ClearcutEventLogger(logger, map);
            // The registration pairs the event logger, which also holds the map from the config
            // provider, with the dispatcher.
            set = Collections.singleton(new ListenerRegistration(eventLogger, dispatcher));
        } else {
            set = Collections.emptySet();
        }
        SharedHelpers.checkNotNull(set);
        return set;
    }
}
