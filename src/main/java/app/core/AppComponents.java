/*
 * Hands out the app-wide shared objects through seven getters, one for each type, so callers
 * obtain them here instead of building them.
 */
package app.core;

import android.content.Context;

public interface AppComponents {
    CacheStore getCacheStore();

    Settings getSettings();

    DataSourceApi getNetwork();

    AudioSinkBase getExecutors();

    MutableLiveValue<Context> getContextProvider();

    TabManager.Config getListener();

    PostRepository getLogger();
}
