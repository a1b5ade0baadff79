/*
 * Builds a new Session on each get call from five providers: the primary's config, the settings
 * config value as a string, a created token, the status source's current status, and a created
 * label.
 */
package app.core;

public final class SessionProvider2 implements Provider2 {

    public final Provider3 primary;
    public final Provider3 settings;
    public final Provider3 tokenProvider;
    public final Provider3 statusProvider;
    public final Provider3 labelProvider;

    public SessionProvider2(Provider3 primary,
                            SettingsConfigProvider settings,
                            Provider3 tokenProvider,
                            Provider3 statusProvider,
                            Provider3 labelProvider) {
        this.primary = primary;
        this.settings = settings;
        this.tokenProvider = tokenProvider;
        this.statusProvider = statusProvider;
        this.labelProvider = labelProvider;
    }

    @Override
    public Session get() {
        // Each provider is cast to a concrete type here, so a provider of another type fails with
        // ClassCastException. settings is required to be a SettingsConfigProvider at construction
        // but stored as Provider3.
        return new Session(
                ((PrimaryConfigProvider) primary).getConfig(),
                (String) ((SettingsConfigProvider) settings).config.value,
                (TokenInfo) tokenProvider.create(),
                ((StatusConfigProvider) statusProvider).source.getStatus(),
                (String) labelProvider.create());
    }
}
