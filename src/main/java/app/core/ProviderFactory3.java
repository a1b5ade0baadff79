/*
 * Provider that builds one of five kinds of object, chosen by kind when get is called. Kinds 0 to
 * 3 use the four-argument constructor and pull their inputs from the three stored providers. The
 * two-argument constructor fixes kind at 4, which falls to the default branch and builds a set
 * from the module list.
 */
package app.core;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ProviderFactory3 implements Provider2 {

    public final int kind;
    /**
     * Typed Object because the first constructor stores a Preconditions value here, while the
     * other stores a Provider3 that cases 0, 2 and 3 cast back.
     */
    public final Object tertiary;
    public final Provider3 primary;
    public final Provider3 secondary;

    public ProviderFactory3(Preconditions repositoryContract, Provider3 coreKeyProvider) {
        // The secondary provider is always the shared executor provider from AppUtils.
        Provider3 executorProvider = AppUtils.executorP;
        this.kind = 4;
        this.tertiary = repositoryContract;
        this.primary = coreKeyProvider;
        this.secondary = executorProvider;
    }

    public ProviderFactory3(Provider3 provider, Provider3 provider2, Provider3 provider3, int i) {
        this.kind = i;
        this.primary = provider;
        this.secondary = provider2;
        this.tertiary = provider3;
    }

    @Override
    public final Object get() {
        Object result;
        // Each call to get creates a new object from the providers' current values, so nothing is
        // cached between calls.
        switch (this.kind) {
            case 0:
                Context context = (Context) this.primary.get();
                TelemetryStore store = (TelemetryStore) this.secondary.get();
                Options options = (Options) ((Provider3) this.tertiary).get();
                result = new TelemetryReporter(context, store, options);
                return result;
            case 1:
                AppConfig appConfig = (AppConfig) this.primary.get();
                Clock clock = (Clock) this.secondary.get();
                Key coreKey = AppUtils3.getTextProcessingMode();
                Checks.checkNotNull(coreKey);
                // Fails with the checkNotNull above if no text processing mode key is available.
                result = new Repository(appConfig.value, clock, coreKey);
                return result;
            case 2:
                // Case 2 reads primary as a NamedHolder field and never calls get on it, so
                // primary must be a NamedHolder here.
                String name = ((NamedHolder) this.primary).value.name;
                Config config = (Config) this.secondary.get();
                // Case 2 needs a tertiary that is a SessionProvider, since it calls requireSession
                // instead of get.
                Session session = ((SessionProvider) (Provider3) this.tertiary).requireSession();
                result = new SessionStore(name, config, session);
                return result;
            case 3:
                Context context2 = (Context) this.primary.get();
                Executor executor = (Executor) this.secondary.get();
                Loader loader = (Loader) ((Provider3) this.tertiary).get();
                result = new AdapterLoader(context2, executor, loader);
                return result;
            default:
                ModuleList modules = (ModuleList) this.primary.get();
                Key tag = Tags.tag;
                Checks.checkNotNull(tag);
                // The tag and the resulting set are both null-checked, so this branch never
                // returns null.
                Set set = Preconditions.provideSet(modules, tag);
                Checks.checkNotNull(set);
                return set;
        }
    }
}
