/*
 * Provider factory that builds a new AppComponentHolder from five providers on every get call. The
 * two context providers are fixed singleton instances, while the storage, service and job-runner
 * providers are passed in.
 */
package app.core;

public final class ViewModelFactory5 implements ProviderFactory {
    public final Provider2<ContextComponent> primaryContextProvider;
    public final Provider2<ContextComponent> secondaryContextProvider;
    public final Provider2<StorageComponent> storageProvider;
    public final Provider2<ServiceComponent> serviceProvider;
    public final Provider2<JobRunner> jobRunnerProvider;

    public ViewModelFactory5(StorageComponentProvider storageSource, ServiceComponentProvider serviceSource, JobRunnerProvider jobRunnerSource) {
        PrimaryContextProvider primaryFactory = PrimaryContextProvider.InstanceHolder.INSTANCE;
        SecondaryContextProvider secondaryFactory = SecondaryContextProvider.InstanceHolder.INSTANCE;
        primaryContextProvider = primaryFactory;
        secondaryContextProvider = secondaryFactory;
        // The double cast goes through the raw Provider2 type, so no generic type check happens
        // here at runtime.
        storageProvider = (Provider2<StorageComponent>) (Provider2) storageSource;
        serviceProvider = serviceSource;
        jobRunnerProvider = jobRunnerSource;
    }

    @Override
    public final Object get() {
        // Values are fetched in this fixed order on each call, and nothing is cached between
        // calls.
        ContextComponent primaryValue = primaryContextProvider.get();
        ContextComponent secondaryValue = secondaryContextProvider.get();
        StorageComponent storageValue = storageProvider.get();
        ServiceComponent serviceValue = serviceProvider.get();
        JobRunner jobRunnerValue = jobRunnerProvider.get();
        return new AppComponentHolder(primaryValue, secondaryValue, storageValue, serviceValue, jobRunnerValue);
    }
}
