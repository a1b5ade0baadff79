/*
 * Answers playback queries from boolean flags that a static initializer builds once against a
 * content URI. canPause and isPlaying return those flags' current values, and stop does nothing.
 */
package app.core;

import android.net.Uri;

public final class FlagProvider implements PlaybackControl {

	public static final BooleanFlag canPause;
	public static final BooleanFlag isPlaying;

	static {
		Uri uri = FlagUri.getContentUri();
		FlagBuilder builder = new FlagBuilder(uri, true, true);
		// The event safelist flag is created but not kept, so it is never read here.
		builder.createFlag("measurement.collection.event_safelist", true);

		// isPlaying reads the store_null_safelist flag and canPause reads store_safelist.
		isPlaying = builder.createFlag("measurement.service.store_null_safelist", true);
		canPause = builder.createFlag("measurement.service.store_safelist", true);
	}

	@Override
	public final boolean canPause() {
		return (boolean)canPause.get();
	}

	@Override
	public final boolean isPlaying() {
		return (boolean)isPlaying.get();
	}

	@Override
	public final void stop() {}
}
