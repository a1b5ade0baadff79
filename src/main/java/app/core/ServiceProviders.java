package app.core;

/**
 * Exposes seven getters, one each for analytics, auth, config, log, network, storage and task, and
 * each returns a SerializerWriter. Implementations decide what is returned.
 */
public interface ServiceProviders {
    SerializerWriter getAnalyticsProvider();

    SerializerWriter getAuthProvider();

    SerializerWriter getConfigProvider();

    SerializerWriter getLogProvider();

    SerializerWriter getNetworkProvider();

    SerializerWriter getStorageProvider();

    SerializerWriter getTaskProvider();
}
