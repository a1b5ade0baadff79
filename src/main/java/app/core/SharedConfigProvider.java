/*
 * Returns a task that fetches through an AppSetIdClient and maps the result through a
 * MultiTargetAdapter bound to this provider. The constructor also lazily creates one process-wide
 * AppSetIdHolder under a class lock, so constructors running at the same time share a single
 * instance.
 */
package app.core;

import android.content.Context;

public final class SharedConfigProvider implements ConfigProvider2 {
    public final AppSetIdClient configStore;
    public final AppSetIdHolder sharedStore;

    public SharedConfigProvider(Context context) {
        ApiAvailability component = ApiAvailability.instance;
        configStore = new AppSetIdClient(context, component);
        AppSetIdHolder holder;
        synchronized (AppSetIdHolder.class) {
            if (AppSetIdHolder.instance == null) {
                // The holder keeps the application context, so it does not hold on to a
                // shorter-lived context passed in.
                AppSetIdHolder.instance = new AppSetIdHolder(context.getApplicationContext());
            }
            holder = AppSetIdHolder.instance;
        }
        sharedStore = holder;
    }

    @Override
    public Task<TextWithCursor> get() {
        return configStore.fetch().h(new MultiTargetAdapter(4, this));
    }
}
