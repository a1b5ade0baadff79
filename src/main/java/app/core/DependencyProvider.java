/*
 * A provider with two modes, where kind is fixed by the constructor used and decides what get()
 * builds. The preconditions constructor makes get() build a set from the module list under the
 * default key. The context/service-source constructor makes get() build a ServiceTaskProvider from
 * the default key, the required context and the source's AdConfig. Each constructor fills its
 * unused slot with AppUtils.executorP.
 */
package app.core;

import android.content.Context;

import java.util.Set;

public final class DependencyProvider implements Provider2 {
    // 0 builds the module set, 1 builds the service task provider
    public final int kind;
    public final Object source;
    public final Provider3 mFirst;
    public final Provider3 mSecond;

    public DependencyProvider(ContextProvider contextProvider, ServiceSource serviceSource) {
        this.kind = 1;
        this.mFirst = AppUtils.executorP;
        this.mSecond = contextProvider;
        this.source = serviceSource;
    }

    public DependencyProvider(Preconditions preconditions, Provider3 setElementsProvider) {
        this.kind = 0;
        this.source = preconditions;
        this.mFirst = setElementsProvider;
        this.mSecond = AppUtils.executorP;
    }

    @Override
    public final Object get() {
        // Any kind other than 0 takes the default branch, which casts mSecond and source back to
        // the types the context/service-source constructor stored.
        switch (this.kind) {
            case 0:
                ModuleList moduleList = (ModuleList) this.mFirst.get();
                Key key = Tags.DEFAULT_KEY;
                Checks.checkNotNull(key);
                // buildSet is static, so the Preconditions object held in source is not consulted
                // here.
                Set set = Preconditions.buildSet(moduleList, key);
                Checks.checkNotNull(set);
                return set;
            default:
                Key key2 = Tags.DEFAULT_KEY;
                Checks.checkNotNull(key2);
                ContextProvider contextProvider = (ContextProvider) this.mSecond;
                Context requireContext = contextProvider.requireContext();
                Provider3 serviceSource = (Provider3) this.source;
                AdConfig adConfig = ((ServiceSource) serviceSource).getConfig();
                return new ServiceTaskProvider(key2, requireContext, adConfig);
        }
    }
}
