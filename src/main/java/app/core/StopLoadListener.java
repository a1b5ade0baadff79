/*
 * Player listener that does work only in onStop; every other callback is empty. On stop it removes
 * itself from EngineRegistry and unregisters the silence input from its source registry. It then
 * sends a broadcast from the held context that is limited to the app's own package.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public final class StopLoadListener implements PlayerListener {
	public final SourceRegistry silenceSource;
	public final SilenceInput silenceIn;
	public final ContextHolder contextHolder;

	public StopLoadListener(SourceRegistry silenceSource, SilenceInput silenceIn, ContextHolder contextHolder) {
		this.silenceSource = silenceSource;
		this.silenceIn = silenceIn;
		this.contextHolder = contextHolder;
	}

	@Override
	public void onSkip() {

	}

	@Override
	public void onRelease() {

	}

	@Override
	public void onReset() {

	}

	@Override
	public void onTimelineChanged(Timeline timeline, boolean userWants) {

	}

	@Override
	public void onReady() {

	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onIdle() {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onStop() {
		// No flag guards these steps, so each onStop call repeats all three.
		EngineRegistry.removeListener(this);
		this.silenceSource.unregister(this.silenceIn);
		// The held context must be non-null by the time stop fires, or getPackageName throws
		// NullPointerException.
		Context app = this.contextHolder.context;
		Intent intent = new Intent("eltatro.T2S.C2S10.STOP_LOAD");
		// setPackage limits delivery to receivers in this app's own package.
		intent.setPackage(app.getPackageName());
		app.sendBroadcast(intent);
	}

	@Override
	public void onFormatChanged(MediaFormat2 format) {

	}

	@Override
	public void onSpeakRange(int start, int number, MediaFormat2 format, CharSequence text, Object data) {

	}

	@Override
	public void onPlay() {

	}

	@Override
	public void onPitchChanged(float pitch) {

	}

	@Override
	public void onSpeedChanged(float speed) {

	}

	@Override
	public void onParamsChanged(int speed, int volume) {

	}

	@Override
	public void onDeviceConnected(PlaybackDevice device) {

	}

	@Override
	public void onDeviceDisconnected(PlaybackDevice device) {

	}

	@Override
	public void onSeek(int position) {

	}

	@Override
	public void onProgress(int position) {

	}

	@Override
	public void onJobQueued(SpeechJob job) {

	}

	@Override
	public void onDeviceChanged(PlaybackDevice device, boolean add) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}
}
