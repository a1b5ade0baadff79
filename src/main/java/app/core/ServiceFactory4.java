/*
 * Provider that builds a new ValueHolder2 around the SettingsStore from its settings provider on
 * every get call, so successive calls return distinct holders.
 */
package app.core;

import android.content.Context;

public final class ServiceFactory4 implements Provider3 {
    public final InstanceProvider contextProvider;
    public final InstanceProvider settingsProvider;

    public ServiceFactory4(InstanceProvider contextProvider, InstanceProvider settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        return new ValueHolder2((SettingsStore) this.settingsProvider.get());
    }
}
