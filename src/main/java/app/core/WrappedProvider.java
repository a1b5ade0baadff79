/*
 * On each get, takes a PlaybackSource from the config provider and wraps it in a new
 * VisibilityTracker, so every call returns a separate tracker.
 */
package app.core;

public final class WrappedProvider implements Provider2 {
	public final Provider2<PlaybackSource> provider;

	public WrappedProvider(AppComponent2.ConfigProvider configProvider) {
		provider = ((Provider2) configProvider);
	}

	@Override
	public final Object get() {
		PlaybackSource source = provider.get();
		return new VisibilityTracker(source);
	}
}
