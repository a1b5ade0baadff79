/*
 * Mirrors a playback device's visibility into an observable boolean. The constructor registers an
 * anonymous listener on the given PlaybackSource. In that listener only onDeviceChanged does
 * anything: it copies the device's isVisible result into visibility. Every other player event,
 * from segments and progress to pause, completion and timeline changes, is received and ignored.
 */
package app.core;

public final class VisibilityTracker {

	/**
	 * Starts as false, so readers see "not visible" until the first device change arrives.
	 */
	public final Observable<Boolean> visibility = new Observable<>(false);

	public VisibilityTracker(PlaybackSource holder) {

		holder.addListener(new PlayerListener() {

			@Override
			public final void onStarted() {}

			@Override
			public final void onSegment(int sampleRate, int channelCount, MediaFormat2 format, CharSequence output, Object input) {}

			@Override
			public final void onStopped() {}

			@Override
			public final void onProgress(int type, int format) {}

			@Override
			public final void onPitchChanged(float factor) {}

			@Override
			public final void onResumed() {}

			@Override
			public final void onDeviceAdded(PlaybackDevice device) {}

			@Override
			public final void onStatusChanged(int status) {}

			@Override
			public final void onErrorOccurred(int status) {}

			@Override
			public final void onBuffering() {}

			@Override
			public final void onFormatChanged(MediaFormat2 format) {}

			@Override
			public final void onIdle() {}

			@Override
			public final void onSpeedChanged(float speed) {}

			@Override
			public final void onJobStarted(SpeechJob params) {}

			@Override
			public final void onDeviceRemoved(PlaybackDevice old, boolean force) {}

			@Override
			public final void onPrepared() {}

			@Override
			public final void onPause() {}

			@Override
			public final void onCompleted() {}

			@Override
			public final void onReleased() {}

			@Override
			public final void onCancelled() {}

			@Override
			public final void onDeviceChanged(PlaybackDevice device) {
				// Each change overwrites the previous value, so the latest device wins. A null
				// device would throw NullPointerException here.
				visibility.setValue(device.isVisible());
			}

			@Override
			public final void onTimelineChanged(Timeline timeline, boolean isLoading) {}

			@Override
			public final void onReset() {}
		});
	}
}
