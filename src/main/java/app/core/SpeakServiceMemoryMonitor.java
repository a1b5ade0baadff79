/*
 * Decides when the speech service may free its engine or stop itself under memory pressure.
 * Timestamps from the ticker, engine initialization and pause events feed onTrimMemory, which does
 * nothing while the engine reports active or state 1 or 3, within a minute of the last event, or
 * within fifteen minutes of a background pause. A true keepAlive value both starts the ticker and
 * blocks any release. The constructor registers this object with the service's component callbacks
 * and with the engine registry.
 */
package app.core;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.speech.tts.Voice;

import eltatro.T2S.R;
import eltatro.T2S.tts.service.SpeakService;

/**
 * 监听设备内存状态：
 * 1. 管理内部心跳（TickCallback）。
 * 2. 监听播放状态改变以维持存活。
 * 3. 处理系统 onTrimMemory 回调。
 */
public final class SpeakServiceMemoryMonitor implements ComponentCallbacks2, PlayerListener {
	public final SpeakService service;
	public final NotificationPresenter scheduler;
	public final Observable<Boolean> keepAlive;
	public boolean inBackground;
	public long pausedAt;
	public long lastEventTime;
	public boolean active;
	public int activeCount;
	public final Ticker ticker;
	
	// 构造函数注入
	public SpeakServiceMemoryMonitor(SpeakService service, NotificationPresenter scheduler, Observable<Boolean> keepAlive) {
		this.service = service;
		this.scheduler = scheduler;
		this.keepAlive = keepAlive;
		this.lastEventTime = System.currentTimeMillis();
		// Each tick counts as an event, so a bound or kept-alive service is not released.
		this.ticker = new Ticker(() -> this.lastEventTime = System.currentTimeMillis());
		
		if ((Boolean) keepAlive.getValue()) {
			this.ticker.start();
		}
		
		// 监听保活开关变化
		keepAlive.observe(service, on -> {
			if (on) {
				start();
			} else {
				stop();
			}
		});
		
		service.registerComponentCallbacks(this);
		EngineRegistry.setCallback(this);
	}
	
	// 启动心跳
	public void start() {
		// The active flag makes start and stop idempotent, so repeated keepAlive emissions of the
		// same value neither start nor stop the ticker twice.
		if (!active) {
			ticker.start();
			active = true;
		}
	}
	
	// 停止心跳
	public void stop() {
		if (active) {
			ticker.stop();
			active = false;
		}
	}
	
	/**
	 * Called when the system is running low on memory.
	 * Shows a warning while the speech engine is running.
	 */
	@Override 
	public void onLowMemory() {
		if (EngineRegistry.isActive()) {
			String message = service.getString(R.string.tts_service_on_lower_memory);
			ToastNotifier notifier = ToastNotifier.instance;
			// The notifier is created lazily from the application context and cached in
			// ToastNotifier.instance for later warnings.
			if (notifier == null) {
				notifier = new ToastNotifier(AppContext.requireApplication());
				ToastNotifier.instance = notifier;
			}
			notifier.showWarningToast(message);
		}
	}
	
	@Override 
	public void onTrimMemory(int level) {
		boolean isSpeaking = EngineRegistry.isActive() || EngineRegistry.getCurrentState() == 1 || EngineRegistry.getCurrentState() == 3;
		if (isSpeaking) return;

		long currentTime = System.currentTimeMillis();
		// 一分钟内有活动，或暂停不足十五分钟时不释放
		if (currentTime - lastEventTime < 60000L) return;
		if (inBackground && currentTime - pausedAt < 900000L) return;
		// With no active users and keepAlive off, ComponentCallbacks2 levels up to 40
		// (TRIM_MEMORY_BACKGROUND and the lower running and UI-hidden levels) only release the
		// engine, while higher levels such as 60 or 80 stop the whole service.
		if (activeCount == 0 && !keepAlive.getValue()) {
			if (level <= 40) {
				EngineRegistry.delegate.release();
			} else {
				service.stopSelf();
			}
		}
	}
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) {
	}
	
	// --- PlayerListener 实现 ---
	@Override public void onResume() { inBackground = false; }
	/**
	 * pausedAt feeds the fifteen-minute check in onTrimMemory; onResume, onSpeakStart and
	 * onExportStarted clear inBackground, so that check then no longer applies.
	 */
	@Override public void onPause() { inBackground = true; pausedAt = System.currentTimeMillis(); }
	@Override public void onEngineReady() {}
	@Override public void onRateChanged(float v) {}
	@Override public void onExportStarted(SpeechJob request) { inBackground = false; }
	@Override public void onEngineSelected(PlaybackDevice device) {}
	@Override public void onSpeakSequence(int i, int b, MediaFormat2 s, CharSequence t, Object o) {}
	@Override public void onNewData(MediaFormat2<?> stream) {}
	@Override public void onResponse() {}
	@Override public void onRangeStart(int p, int m) {}
	@Override public void onEngineListChanged() {}
	@Override public void onSpeakEnd() {}
	@Override public void onPitchChanged(float s) {}
	/**
	 * Only engine activity refreshes lastEventTime, which the one-minute check reads.
	 */
	@Override public void onInitializing(PlaybackDevice device) { lastEventTime = System.currentTimeMillis(); }
	@Override public void onInit(PlaybackDevice device, boolean b) {}
	@Override public void onStateChanged(int m) {}
	@Override public void onError(int m) {}
	@Override public void onNoEngine() {}
	@Override public void onIdle() {}
	@Override public void onVoiceChanged(Voice voice, boolean b) {}
	@Override public void onVoiceUpdate() {}
	@Override public void onDestroy() {}
    @Override public void onSpeakStart() { inBackground = false; }
}
