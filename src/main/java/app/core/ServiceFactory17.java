/*
 * Builds a new AdSignalsService on every get() from the default dispatcher and the values of its
 * suppliers, read in a fixed order. The dispatcher goes through checkProvidesNotNull before any
 * supplier runs. Six suppliers are asked through get(), while themeSupplier is cast to AdsHolder
 * and asked for targeting info directly, so it must be an AdsHolder or a ClassCastException
 * follows.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory17 implements Provider2 {
    public final Provider3 prefsSupplier;
    public final Provider3 executorSupplier;
    public final Provider3 themeSupplier;
    public final Provider3 contextSupplier;
    public final Provider3 settingsSupplier;
    public final Provider3 loggerSupplier;
    public final Provider3 stringSupplier;

    public ServiceFactory17(Provider3 executorSupplier, Provider3 stringSupplier, Provider3 settingsSupplier, Provider3 contextSupplier, Provider3 themeSupplier, Provider3 loggerSupplier, Provider3 prefsSupplier) {

        this.executorSupplier = executorSupplier;
        this.stringSupplier = stringSupplier;
        this.settingsSupplier = settingsSupplier;
        this.contextSupplier = contextSupplier;
        this.themeSupplier = themeSupplier;
        this.loggerSupplier = loggerSupplier;
        this.prefsSupplier = prefsSupplier;
    }

    @Override
    public final Object get() {
        Dispatcher dispatcher = DispatcherHolder.DEFAULT;
        KeyData2.checkProvidesNotNull(dispatcher);
        // Each supplier result is cast to the type the service needs; a mismatch throws
        // ClassCastException and no service is built.
        ScheduledExecutorService executor = (ScheduledExecutorService)this.executorSupplier.get();
        String text = (String)this.stringSupplier.get();
        AdSettings settings = (AdSettings)this.settingsSupplier.get();
        Context context = (Context)this.contextSupplier.get();
        TargetingInfo targetingInfo = ((AdsHolder)this.themeSupplier).provideTargetingInfo();
        ObjectCache cache = (ObjectCache)this.loggerSupplier.get();
        Preferences preferences = (Preferences)this.prefsSupplier.get();
        return new AdSignalsService(dispatcher, executor, text, settings, context, targetingInfo, cache, preferences);
    }
}
