package app.core;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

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
	public final ObservableValue<Boolean> keepAlive;
	public boolean inBackground;
	public long pausedAt;
	public long lastEventTime;
	public boolean active;
	public int holdCount;
	public final Ticker ticker;
	
	// 构造函数注入
	public SpeakServiceMemoryMonitor(SpeakService service, NotificationPresenter scheduler, ValueHolder4 keepAlive) {
		this.service = service;
		this.scheduler = scheduler;
		this.keepAlive = keepAlive;
		this.lastEventTime = System.currentTimeMillis();
		this.ticker = new Ticker(new TickCallback(this));
		
		// Starts the ticker when keep-alive is already on; a null value here throws on unboxing.
		if ((Boolean) keepAlive.getValue()) {
			this.ticker.start();
		}
		
		// 监听保活开关变化
		keepAlive.observe(service, new BooleanObserver(keepAlive, keepAlive, this));
		
		// These registrations deliver memory callbacks and the player events that update the
		// timestamps below.
		service.registerComponentCallbacks(this);
		EngineRegistry.setCallback(this);
	}
	
	// 启动心跳
	public void start() {
		// The active flag makes repeated start and stop calls no-ops.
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
		if (EngineRegistry.speechEngine.isRunning()) {
			String message = service.getString(R.string.tts_service_on_lower_memory);
			// The shared notifier is created on the first warning and reused afterwards.
			ToastNotifier notifier = ToastNotifierHolder.instance;
			if (notifier == null) {
				notifier = new ToastNotifier(AppUtils.getApplicationInstance());
				ToastNotifierHolder.instance = notifier;
			}
			notifier.showWarningToast(message);
		}
	}
	
	@Override 
	public void onTrimMemory(int level) {
		// Nothing is released while the engine runs or the registry reports state 1 or 3.
		boolean isSpeaking = EngineRegistry.speechEngine.isRunning() || EngineRegistry.getCurrentState() == 1 || EngineRegistry.getCurrentState() == 3;
		if (isSpeaking) return;

		long currentTime = System.currentTimeMillis();
		// 一分钟内有活动，或暂停不足十五分钟时不释放
		if (currentTime - lastEventTime < 60000L) return;
		if (inBackground && currentTime - pausedAt < 900000L) return;
		// A positive hold count or an enabled keep-alive flag blocks both release paths.
		if (holdCount == 0 && !keepAlive.getValue()) {
			// Levels up to 40 (TRIM_MEMORY_BACKGROUND) only free engine resources; higher levels
			// such as 60 and 80 stop the service.
			if (level <= 40) {
				EngineRegistry.speechEngine.releaseAll();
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
	 * pausedAt feeds the fifteen-minute check; resume, start and finished speech clear
	 * inBackground.
	 */
	@Override public void onPause() { inBackground = true; pausedAt = System.currentTimeMillis(); }
	@Override public void onSeekStart() {}
	@Override public void onVolumeChanged(float v) {}
	@Override public void onSpeechFinished(SpeechJob request) { inBackground = false; }
	@Override public void onDeviceChanged(PlaybackDevice device) {}
	@Override public void onBufferUpdate(int i, int b, MediaFormat2 s, CharSequence t, Object o) {}
	@Override public void onFormatChanged(MediaFormat2 stream) {}
	@Override public void onStateChanged() {}
	@Override public void onPositionChanged(int p, int m) {}
	@Override public void onSeekComplete() {}
	@Override public void onPlaybackStarted() {}
	@Override public void onSpeedChanged(float s) {}
	/**
	 * Only device activity refreshes lastEventTime, which the one-minute check reads.
	 */
	@Override public void onDeviceActive(PlaybackDevice device) { lastEventTime = System.currentTimeMillis(); }
	@Override public void onDeviceVolumeChanged(PlaybackDevice device, boolean b) {}
	@Override public void onRepeatModeChanged(int m) {}
	@Override public void onShuffleChanged(int m) {}
	@Override public void onPlaybackEnded() {}
	@Override public void onPlaybackSkipped() {}
	@Override public void onTimelineChanged(Timeline timeline, boolean b) {}
	@Override public void onIdle() {}
	@Override public void onLoading() {}
    @Override public void onStart() { inBackground = false; }
}
