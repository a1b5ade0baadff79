/*
 * Provider that assembles a ViewModelFactory3 from three injected providers. It combines a
 * StateCache from the data provider, the context arguments packed into an ErrorReport, and the
 * settings.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public final class ScreenModelFactory implements ProviderFactory {
    public final Provider3 contextProvider;
    public final Provider3 settingsProvider;
    public final Provider3 dataProvider;


    public ScreenModelFactory(DataProvider dataProvider, ContextProvider contextProvider, SettingsProvider2 settingsProvider) {
        this.dataProvider = dataProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        StateCache screenStateCache = (StateCache) this.dataProvider.get();
        // Reads args and settings straight from the concrete ContextProvider and SettingsProvider2
        // instead of calling get(). The casts hold because the constructor accepts only those
        // types.
        ContextArgs args = ((ContextProvider) contextProvider).args;
        // The ErrorReport carries the context, the request params and the extras in its first,
        // second and third slots.
        ErrorReport screenFactory = new ErrorReport(2);
        screenFactory.first = (Context) args.context;
        screenFactory.second = (RequestParams) args.params;
        screenFactory.third = (Bundle) args.extras;
        SettingsValue settings = ((SettingsProvider2) settingsProvider).settings;
        return new ViewModelFactory3(screenStateCache, screenFactory, settings);
    }
}
